package a0;

import androidx.compose.runtime.SnapshotIntStateKt;

import i0.t2_2;

/** SnapshotIntStateKt.mutableIntStateOf, with the state as the code reads it back (t2_2). */
public final class z0_2 {
    public static Object A(int value) {
        return new t2_2(SnapshotIntStateKt.mutableIntStateOf(value));
    }

    private z0_2() {
    }
}
