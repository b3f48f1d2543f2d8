/*
 * Builds row content that shows one of two hint strings. Because tileAdded.value is read inside
 * the composable, the text changes on recomposition once the state becomes true.
 */
package com.renrivan.vpn.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.renrivan.vpn.R

internal fun qsTileHintLabel(
    tileAdded: MutableState<Boolean>,
): @Composable RowScope.() -> Unit = {
    Text(
        stringResource(
            if (tileAdded.value) R.string.qs_tile_hint_ok
            else R.string.qs_tile_hint_dismiss
        )
    )
}
