package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.runtime.Composer
import q0.b_2
import u0.o_2

/** CanvasKt and ClickableKt. */
object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, onDraw: (Any?) -> Any?, composer: Composer, changed: Int) =
        b_2.compose(composer) { Canvas(modifier, b_2.content<DrawScope.() -> Unit>(onDraw)) }

    /** clickable with an interaction source and no indication. */
    @JvmStatic
    fun f(
        modifier: Modifier,
        interactionSource: t.m_2,
        indication: Indication?,
        enabled: Boolean,
        label: String?,
        onClick: () -> Any?,
        defaults: Int,
    ): o_2 = o_2.of(modifier.clickable(interactionSource.a, indication) { onClick() })

    @JvmStatic
    fun g(modifier: Modifier, onClick: () -> Any?): o_2 = o_2.of(modifier.clickable { onClick() })
}
