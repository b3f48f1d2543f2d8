/*
 * Opens the privacy policy page with an ACTION_VIEW intent; runCatching swallows any failure, such
 * as no installed app being able to handle the link.
 */
package com.renrivan.vpn.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.RowScope

internal class OpenPrivacyPolicyAction(
    private val thisRow: RowScope,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        runCatching {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://vpn-app.example/privacy"))
            )
        }
    }
}
