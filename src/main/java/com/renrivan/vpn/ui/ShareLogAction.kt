/*
 * Wraps shareLog as a no-argument callback that passes the stored context.
 */
package com.renrivan.vpn.ui

import android.content.Context

internal class ShareLogAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        shareLog(context)
    }
}
