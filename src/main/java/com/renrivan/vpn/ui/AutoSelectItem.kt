/*
 * Renders a settings card with a title, a description and a switch bound to the auto-select state.
 * Each toggle writes the new value both to that state and to the settings preferences, so the
 * screen and the stored setting change together.
 */
package com.renrivan.vpn.ui

import android.content.SharedPreferences

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.renrivan.vpn.R

// Card with the auto-select switch; toggling it also persists the choice in the settings preferences.
@Composable
internal fun LazyItemScope.AutoSelectItem(
    autoSelect: MutableState<Boolean>,
    settingsPrefs: SharedPreferences
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the texts all the width the switch leaves, which keeps the switch
            // pinned to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.auto_select_title), fontWeight = FontWeight.Medium)
                Text(
                    stringResource(R.string.auto_select_desc),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The in-memory state is set first so the switch redraws at once; apply() then queues
            // the write of the auto_select_server key without blocking, so the stored value can
            // lag briefly behind the screen.
            Switch(
                checked = autoSelect.value,
                onCheckedChange = { checked ->
                    autoSelect.value = checked
                    settingsPrefs.edit().putBoolean("auto_select_server", checked).apply()
                }
            )
        }
    }
}
