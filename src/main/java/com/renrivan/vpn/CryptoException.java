package com.renrivan.vpn;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ошибка криптографии.
 */
public final class CryptoException extends Exception {

    // Конструктор с аргументами по умолчанию: бит 2 в mask означает, что cause не передан.
    public CryptoException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask drops cause even if one was passed, e.g. mask 2 gives a null cause.
        this(message, (mask & 2) != 0 ? null : cause);
    }

    public static final int $stable = 0;

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
        // Checked after super() because the super call must come first in a constructor.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
