/*
 * Returns row content showing the select_apps string with selectedCount as its format argument;
 * the count is fixed when the lambda is created.
 */
package com.renrivan.vpn.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrivan.vpn.R

internal fun selectedAppsLabel(
    selectedCount: Int,
): @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.select_apps, selectedCount))
}
