package com.renrivan.vpn;

import java.util.regex.Pattern;

import y3.c_2;

import z3.i_2;

final class NonDirectiveLine extends i_2 implements c_2 {
    public static final NonDirectiveLine INSTANCE = new NonDirectiveLine();

    /**
     * Returns true to keep a line: non-empty and not matching a lowercase key=value directive.
     * Empty lines are therefore always dropped.
     */
    public final Boolean invoke(String line) {
        boolean keep;
        w2.i_2.b0("it", line);
        if (line.length() > 0) {
            Pattern pattern = Pattern.compile("^[a-z][a-z0-9_]*=.*");
            w2.i_2.a0("compile(...)", pattern);
            if (!pattern.matcher(line).matches()) {
                keep = true;
                return keep;
            }
        }

        keep = false;
        return keep;
    }

    @Override
    public Object invoke(Object arg) {
        return this.invoke((String) arg);
    }

    public NonDirectiveLine() {
        super(1);
    }
}
