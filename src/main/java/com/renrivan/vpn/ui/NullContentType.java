package com.renrivan.vpn.ui;

import y3.c_2;

import z3.i_2;

/**
 * Every row reports a null content type, so all rows share a single type.
 */
public final class NullContentType extends i_2 implements c_2 {
    public static final NullContentType INSTANCE = new NullContentType();

    public NullContentType() {
        super(1);
    }

    @Override // y3.c_2
    public final Void invoke(Object obj) {
        return null;
    }
}
