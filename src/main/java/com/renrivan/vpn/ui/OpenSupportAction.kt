/*
 * Invoking this action opens the support page with a view intent.
 */
package com.renrivan.vpn.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenSupportAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Any exception from startActivity, such as no app handling the intent, is discarded.
        runCatching {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://support-portal.example/support"))
            )
        }
    }
}
