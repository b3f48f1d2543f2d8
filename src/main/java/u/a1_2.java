package u;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

/** RowScopeInstance (internal to foundation-layout, so reached from Java). */
public final class a1_2 {
    public static final RowScope a = RowScopeInstance.INSTANCE;

    private a1_2() {
    }
}
