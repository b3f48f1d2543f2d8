/*
 * Adapts MainActivity's static onIntegerCallback to a Consumer; accept throws ClassCastException
 * for any non-Integer value.
 */
package com.renrivan.vpn.app;

import java.util.function.Consumer;

public final class MainActivityConsumer implements Consumer {
    public final MainActivity activity;

    public MainActivityConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object i) {
        MainActivity.onIntegerCallback(this.activity, (Integer) i);
    }
}
