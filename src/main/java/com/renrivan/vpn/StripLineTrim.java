package com.renrivan.vpn;

import h4.h_2;

import y3.c_2;

import z3.i_2;

/**
 * Per-line transform before filtering. The Object overload forwards to the String one.
 */
final class StripLineTrim extends i_2 implements c_2 {
    public static final StripLineTrim INSTANCE = new StripLineTrim();

    @Override
    public Object invoke(Object arg) {
        return this.invoke((String) arg);
    }

    public final String invoke(String line) {
        w2.i_2.b0("it", line);
        return h_2.L2(line).toString();
    }

    public StripLineTrim() {
        super(1);
    }
}
