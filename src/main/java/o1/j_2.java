package o1;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

/** A node factory ({@code () -> ComposeUiNode}; ComposeUiNode is published for inline layouts). */
public final class j_2 {
    public final Function0<ComposeUiNode> a;

    j_2(Function0<ComposeUiNode> factory) {
        a = factory;
    }
}
