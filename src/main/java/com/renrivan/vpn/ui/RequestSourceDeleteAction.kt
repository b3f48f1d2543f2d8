/*
 * Starts a source deletion by storing this source's url as pending; nothing is removed until
 * DeleteSourceAction runs.
 */
package com.renrivan.vpn.ui

import androidx.compose.runtime.MutableState
import com.renrivan.vpn.SubscriptionSource

internal class RequestSourceDeleteAction(
    private val source: SubscriptionSource,
    private val deleteSourceUrl: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        setDeleteSourceUrl(deleteSourceUrl, source.url)
    }
}
