/*
 * Cancels a subscription deletion by resetting the pending id to null, leaving the store
 * untouched.
 */
package com.renrivan.vpn.ui

import androidx.compose.runtime.MutableState

internal class DismissSubscriptionDialogAction(
    private val deleteConfirmId: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        setDeleteConfirmId(deleteConfirmId, null)
    }
}
