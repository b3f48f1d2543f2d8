/*
 * Returns row content that labels the SSID button: the remove string when inList is true,
 * otherwise the add string, each formatted with current.
 */
package com.renrivan.vpn.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrivan.vpn.R

internal fun ssidActionLabel(
    inList: Boolean,
    current: String,
): @Composable RowScope.() -> Unit = {
    Text(
        if (inList) stringResource(R.string.auto_ssid_remove, current)
        else stringResource(R.string.auto_ssid_add, current)
    )
}
