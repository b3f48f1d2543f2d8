package o1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A node property setter ({@code ComposeUiNode.(T) -> Unit}). */
public final class i_2 {
    public final Function2<Object, Object, Unit> a;

    @SuppressWarnings("unchecked")
    i_2(Function2<?, ?, Unit> setter) {
        a = (Function2<Object, Object, Unit>) setter;
    }
}
