package a0;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import i0.t2_2;

/**
 * Snapshot state factories (SnapshotStateKt, SnapshotIntStateKt) and ComposablesKt.invalidApplier
 * (published for inline code, so reached from Java).
 */
public final class z0_2 {
    public static Object A(int value) {
        return new t2_2(SnapshotIntStateKt.mutableIntStateOf(value));
    }

    public static MutableState<Object> B(Object value, SnapshotMutationPolicy<Object> policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }

    public static void y() {
        ComposablesKt.invalidApplier();
    }

    private z0_2() {
    }
}
