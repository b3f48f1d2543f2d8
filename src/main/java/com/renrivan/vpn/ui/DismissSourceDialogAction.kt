/*
 * Cancels a source deletion by resetting the pending url to null; the store is untouched.
 */
package com.renrivan.vpn.ui

import androidx.compose.runtime.MutableState

internal class DismissSourceDialogAction(
    private val deleteSourceUrl: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        setDeleteSourceUrl(deleteSourceUrl, null)
    }
}
