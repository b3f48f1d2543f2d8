package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;

import q0.b_2;

/** LayoutKt.modifierMaterializerOf (published for the inline Layout, so reached from Java). */
public final class a_2 {
    public static b_2 i(Modifier modifier) {
        return b_2.of(LayoutKt.modifierMaterializerOf(modifier));
    }

    private a_2() {
    }
}
