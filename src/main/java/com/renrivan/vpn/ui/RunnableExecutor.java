/*
 * Executor that hands every submitted runnable to runPosted on the settings screen helper instead
 * of running it here.
 */
package com.renrivan.vpn.ui;

import java.util.concurrent.Executor;

public final class RunnableExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        SettingsScreenKt$SettingsScreen$1$3$1$1$1.runPosted(runnable);
    }
}
