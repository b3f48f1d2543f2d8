package a0;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import i0.g1_2;
import i0.t2_2;

import kotlin.jvm.functions.Function1;

/**
 * Snapshot state factories (SnapshotStateKt, SnapshotIntStateKt) and ComposablesKt.invalidApplier
 * (published for inline code, so reached from Java).
 */
public final class z0_2 {
    public static Object A(int value) {
        return new t2_2(SnapshotIntStateKt.mutableIntStateOf(value));
    }

    public static g1_2 B(Object value, SnapshotMutationPolicy<Object> policy) {
        return new State(SnapshotStateKt.mutableStateOf(value, policy));
    }

    public static void y() {
        ComposablesKt.invalidApplier();
    }

    private z0_2() {
    }

    /** The MutableState as the code types it. */
    private static final class State implements g1_2 {
        private final MutableState<Object> state;

        State(MutableState<Object> state) {
            this.state = state;
        }

        @Override
        public Object getValue() {
            return state.getValue();
        }

        @Override
        public void setValue(Object value) {
            state.setValue(value);
        }

        @Override
        public Object component1() {
            return state.component1();
        }

        @Override
        public Function1<Object, kotlin.Unit> component2() {
            return state.component2();
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof State && ((State) other).state.equals(state);
        }

        @Override
        public int hashCode() {
            return state.hashCode();
        }
    }
}
