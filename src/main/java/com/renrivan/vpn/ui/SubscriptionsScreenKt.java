/*
 * Gives the Subscriptions screen and its helpers static entry points that each hand straight off
 * to SubscriptionsTabKt or to a MutableState passed in, keeping no state of their own.
 * SubscriptionsScreen passes its modifier, composer and both int masks on unchanged, and the four
 * accessors each read or write one state.
 */
package com.renrivan.vpn.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.renrivan.vpn.SubscriptionStore;

import kotlinx.coroutines.CoroutineScope;

/**
 * The Subscriptions tab under the JVM names its callers use: the screen itself (drawn by
 * SubscriptionsTab), its add-link helper, and the accessors of showBottomSheet (12),
 * showManualInput (15) and manualLink (17, 18).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SubscriptionsScreenKt {
    public static final void SubscriptionsScreen(Modifier modifier, Composer composer, int changed, int defaults) {
        SubscriptionsTabKt.SubscriptionsTab(modifier, composer, changed, defaults);
    }

    // Takes the same eleven arguments in addLink's order; the toast strings are format patterns
    // the caller has already resolved.
    static final void SubscriptionsScreen$addLink(SubscriptionStore store, Context context, String toastAdded, String toastInvalid,
            CoroutineScope scope, MutableState refreshingUrls, String toastSubUpdated, String toastSubError,
            MutableState subscriptions, MutableState sources, String link) {
        SubscriptionsTabKt.addLink(store, context, toastAdded, toastInvalid, scope, refreshingUrls, toastSubUpdated, toastSubError,
                subscriptions, sources, link);
    }

    static final void SubscriptionsScreen$lambda$12(MutableState showBottomSheet, boolean shown) {
        showBottomSheet.setValue(shown);
    }

    static final void SubscriptionsScreen$lambda$15(MutableState showManualInput, boolean shown) {
        showManualInput.setValue(shown);
    }

    // The cast throws ClassCastException unless the state holds a String or null; SubscriptionsTab
    // seeds manualLink with an empty string.
    static final String SubscriptionsScreen$lambda$17(MutableState manualLink) {
        return (String) manualLink.getValue();
    }

    static final void SubscriptionsScreen$lambda$18(MutableState manualLink, String text) {
        manualLink.setValue(text);
    }

    private SubscriptionsScreenKt() {
    }
}
