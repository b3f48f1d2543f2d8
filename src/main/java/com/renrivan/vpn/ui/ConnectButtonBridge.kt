/*
 * Adapts a Kotlin call to ConnectButtonKt.ConnectButton. It wraps the click callback in Click,
 * which runs it and returns Unit, and passes the modifier through o_2.of.
 */
package com.renrivan.vpn.ui

import kotlin.jvm.internal.Lambda

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.renrivan.vpn.RenrivanVpnService
import i0.q_2
import u0.o_2

/** The connect button as Kotlin calls it; it draws through ConnectButtonKt. */
@Composable
fun ConnectButton(state: RenrivanVpnService.VpnState, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Keyed on onClick, so a new callback gets a new wrapper and an unchanged one keeps the old
    // wrapper.
    val click = remember(onClick) { Click(onClick) }
    val composer = q_2(currentComposer)
    ConnectButtonKt.ConnectButton(state, click, o_2.of(modifier), composer, 0, 0)
    composer.flush()
}

private class Click(private val onClick: () -> Unit) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        onClick()
        return Unit
    }
}
