package u;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;

import i0.q_2;

import m1.j0_2;

/** ColumnKt.columnMeasurePolicy (published for the inline Column, so reached from Java). */
public final class t_2 {
    public static j0_2 a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, q_2 composer) {
        return new j0_2(ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0));
    }

    private t_2() {
    }
}
