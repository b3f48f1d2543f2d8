/*
 * Clears the stored log through RenrivanLogger, then shows a short toast; the toast follows the
 * clear call without checking any result.
 */
package com.renrivan.vpn.ui

import android.content.Context
import android.widget.Toast
import com.renrivan.vpn.RenrivanLogger
import com.renrivan.vpn.R

internal class ClearLogAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        RenrivanLogger.clearLog(context)
        Toast.makeText(context, context.getString(R.string.toast_log_cleared), Toast.LENGTH_SHORT).show()
    }
}
