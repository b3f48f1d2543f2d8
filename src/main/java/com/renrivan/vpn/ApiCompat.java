/*
 * Static wrappers that each make one Android platform call (foreground service start, autofill
 * flag, justification mode, notification channel, callback cast); they hold no state.
 */
package com.renrivan.vpn;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.text.StaticLayout;
import android.view.View;
import android.view.autofill.AutofillManager;

public abstract class ApiCompat {
   public static final void noOp() {
   }

   public static final void startForegroundService(Context context, Intent intent) {
      context.startForegroundService(intent);
   }

   public static final void markImportantForAutofill(View view) {
      // Value 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
      view.setImportantForAutofill(1);
   }

   public static void setTextJustificationMode(StaticLayout.Builder builder, int mode) {
      builder.setJustificationMode(mode);
   }

   public static NotificationChannel createStatusChannel() {
      // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; notifications reach this channel
      // only by the same id string.
      return new NotificationChannel("renrivan_vpn_status", "RenrivanVPN Status", 3);
   }

   public static AutofillManager.AutofillCallback asAutofillCallback(Object callback) {
      // Unchecked cast: an object that is not an AutofillCallback throws ClassCastException, while
      // null passes through as null.
      return (AutofillManager.AutofillCallback)callback;
   }
}
