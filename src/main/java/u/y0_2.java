package u;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;

import i0.q_2;

import m1.j0_2;

import u0.f_2;

/** RowKt.rowMeasurePolicy (published for the inline Row, so reached from Java). */
public final class y0_2 {
    public static j0_2 a(Arrangement.Horizontal arrangement, f_2 alignment, q_2 composer) {
        return new j0_2(RowKt.rowMeasurePolicy(arrangement, alignment.a, composer, 0));
    }

    private y0_2() {
    }
}
