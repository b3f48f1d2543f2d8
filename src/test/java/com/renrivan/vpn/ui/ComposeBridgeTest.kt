/*
 * Renders composables under Robolectric and checks them through the Compose test rule: one test
 * redraws ConnectButton for every VpnState and counts clicks, and the other composes a block twice
 * and records what the composer calls return on each pass.
 */
package com.renrivan.vpn.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import com.renrivan.vpn.RenrivanVpnService.VpnState
import i0.q_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeBridgeTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun connectButtonDrawsEveryStateAndReportsClicks() {
        var state by mutableStateOf(VpnState.DISCONNECTED)
        var clicks = 0
        compose.setContent { ConnectButton(state, onClick = { clicks++ }) }
        // Each pass redraws the button with the next state, waits for recomposition and clicks the
        // single clickable node, so a state that draws no clickable node, or more than one, fails
        // the test.
        for (next in VpnState.entries) {
            state = next
            compose.waitForIdle()
            compose.onNode(hasClickAction()).performClick()
        }
        assertEquals(VpnState.entries.size, clicks)
    }

    @Test
    fun slotsReadEmptyUntilStoredAndScopesArriveWrapped() {
        val seen = mutableListOf<Any?>()
        var scope: Any? = null
        var tick by mutableStateOf(0)
        compose.setContent {
            // Reading tick makes bumping it recompose this block a second time; "kept" is stored
            // only on the first pass, and the test expects the second read to return it.
            if (tick >= 0) {
                val composer = q_2(currentComposer)
                composer.U(1)
                seen += composer.K()
                if (seen.size == 1) composer.g0("kept")
                composer.t(false)
            }
            Row { scope = q0.b_2.wrap(this) }
        }
        tick++
        compose.waitForIdle()
        assertEquals(listOf(i0.l_2.h, "kept"), seen)
        assertTrue(scope is u.z0_2)
    }
}
