/*
 * Checked exception carrying a required message and an optional cause; the one-argument and mask
 * constructors both route into the two-argument one.
 */
package com.renrivan.vpn;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProtocolException extends Exception {
   public static final int $stable = 0;

   public ProtocolException(String message, Throwable cause) {
      super(message, cause);
      // The check runs after super, so a null message still fails here instead of yielding an
      // exception object.
      Intrinsics.checkNotNullParameter(message, "message");
   }

   public ProtocolException(String message) {
      this(message, null);
   }

   // Default-argument constructor: bit 1 of the mask means no cause was passed.
   public ProtocolException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
      this(message, (mask & 2) != 0 ? null : cause);
   }
}
