package i0;

import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.jvm.functions.Function2;

/**
 * The RecomposeScopeImpl that endRestartGroup returns. The code writes the restart block into
 * {@code d} (R8 inlined updateScope into that field store); the composer wrapper hands it to the
 * real scope once the write has happened.
 */
public final class x1_2 {
    final ScopeUpdateScope scope;
    public Function2 d;

    x1_2(ScopeUpdateScope scope) {
        this.scope = scope;
    }

    void flush() {
        Function2 block = d;
        if (block != null) {
            d = null;
            scope.updateScope((Function2) q0.b_2.adapt(block));
        }
    }
}
