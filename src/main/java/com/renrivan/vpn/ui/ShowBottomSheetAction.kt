/*
 * Opens the bottom sheet by setting its visibility state to true through setShowBottomSheet.
 */
package com.renrivan.vpn.ui

import androidx.compose.runtime.MutableState

internal class ShowBottomSheetAction(
    private val showBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowBottomSheet(showBottomSheet, true)
    }
}
