/*
 * Builds the top-level Compose UI: a light and a dark colour scheme, and a main screen with a
 * three-tab bottom bar whose body switches on the selected tab index. MainScreen keeps three
 * pieces of state in composer slots: the tab index, and two Boolean flags that, when true, replace
 * the whole tabbed layout with the app selector or the language picker page. The settings tab gets
 * callbacks that set those flags to true, and each full-screen page gets a close callback that
 * sets its flag back to false. RenrivanVPNTheme picks one of the two schemes from the night-mode
 * bits of the current Configuration and passes it, with the caller's content, to g0.x1_2.a. Each
 * composable attaches a restart lambda that calls it again with the captured changed flags ORed
 * with 1.
 */
package com.renrivan.vpn.app;

import a0.z0_2;

import a1.m0_2;
import a1.t_2;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;

import com.renrivan.vpn.ui.AppSelectorScreenKt;
import com.renrivan.vpn.ui.ConnectionScreenKt;
import com.renrivan.vpn.ui.LanguagePickerScreenKt;
import com.renrivan.vpn.ui.SettingsScreenKt;
import com.renrivan.vpn.ui.SubscriptionsScreenKt;

import e1.d_2;
import e1.z_2;

import g0.b6;
import g0.d7;
import g0.o4_2;
import g0.p1_2;
import g0.r1_2;
import g0.r2_2;
import g0.t5;

import h0.c_2;

import i0.l_2;
import i0.q_2;
import i0.t2_2;
import i0.x1_2;

import j.f_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import p1.w0_2;

import u.r0_2;

/**
 * Holds only static members: colour constants, the two schemes built from them, the MainScreen and
 * RenrivanVPNTheme composables, and small accessors for the state objects that MainScreen's nested
 * lambdas read and write.
 */
public final class MainActivityKt {

    /**
     * Each literal has 0xFF in its top byte, and the long built from it is what the scheme
     * constructors below take. RenrivanTeal is used by both schemes. RenrivanTealDark,
     * RenrivanDarkSurface, RenrivanDarkCard and RenrivanDarkOnSurface are used only by DarkColors,
     * and RenrivanDeepBlue and RenrivanSurface only by LightColors.
     */
    private static final long RenrivanTeal       = androidx.compose.ui.graphics.a_2.b(0xFF00BFA5L);
    private static final long RenrivanTealDark   = androidx.compose.ui.graphics.a_2.b(0xFF00897BL);
    private static final long RenrivanDeepBlue   = androidx.compose.ui.graphics.a_2.b(0xFF1A237EL);
    private static final long RenrivanSurface    = androidx.compose.ui.graphics.a_2.b(0xFFF5F7FAL);
    /**
     * The three dark constants feed fixed positions in the DarkColors argument list, so a change
     * to any of them affects only the dark scheme. RenrivanDarkOnSurface is passed in two
     * positions, so both of those roles change together.
     */
    private static final long RenrivanDarkSurface = androidx.compose.ui.graphics.a_2.b(0xFF121218L);
    private static final long RenrivanDarkCard   = androidx.compose.ui.graphics.a_2.b(0xFF1E1E2AL);
    private static final long RenrivanDarkOnSurface = androidx.compose.ui.graphics.a_2.b(0xFFE0E0E6L);

    /**
     * Built through r1_2.e from fourteen colour values and a trailing int, whereas DarkColors
     * fills all thirty-six constructor slots itself. t_2.c is passed three times and 0xFF1C1B1F
     * twice. This scheme is used whenever the night-mode bits checked in RenrivanVPNTheme are
     * anything other than 32.
     */
    private static final p1_2 LightColors = r1_2.e(
            RenrivanTeal,
            t_2.c,
            androidx.compose.ui.graphics.a_2.b(0xFFB2DFDBL),
            RenrivanDeepBlue,
            t_2.c,
            RenrivanSurface,
            androidx.compose.ui.graphics.a_2.b(0xFF1C1B1FL),
            t_2.c,
            androidx.compose.ui.graphics.a_2.b(0xFF1C1B1FL),
            androidx.compose.ui.graphics.a_2.b(0xFFE8EDF2L),
            androidx.compose.ui.graphics.a_2.b(0xFF6B7280L),
            androidx.compose.ui.graphics.a_2.b(0xFFEF4444L),
            androidx.compose.ui.graphics.a_2.b(0xFFFEE2E2L),
            androidx.compose.ui.graphics.a_2.b(0xFF991B1BL),
            -55042152
    );

    /**
     * Built with the constructor, which takes 36 positional values. RenrivanTeal appears twice and
     * RenrivanDarkOnSurface appears three times, so changing one of those constants recolours every
     * role that uses it.
     */
    private static final p1_2 DarkColors = new p1_2(
            RenrivanTeal,
            t_2.b,
            RenrivanTealDark,
            c_2.e,
            c_2.b,
            androidx.compose.ui.graphics.a_2.b(0xFF7C8AFFL),
            t_2.b,
            c_2.l,
            c_2.f,
            c_2.t,
            c_2.g,
            c_2.u,
            c_2.h,
            RenrivanDarkSurface,
            RenrivanDarkOnSurface,
            RenrivanDarkCard,
            RenrivanDarkOnSurface,
            androidx.compose.ui.graphics.a_2.b(0xFF2A2A3AL),
            androidx.compose.ui.graphics.a_2.b(0xFF9CA3AFL),
            RenrivanTeal,
            c_2.c,
            c_2.a,
            androidx.compose.ui.graphics.a_2.b(0xFFF87171L),
            c_2.d,
            androidx.compose.ui.graphics.a_2.b(0xFF7F1D1DL),
            androidx.compose.ui.graphics.a_2.b(0xFFFECACAL),
            c_2.i,
            c_2.j,
            c_2.k,
            c_2.m,
            c_2.s,
            c_2.n,
            c_2.o,
            c_2.p,
            c_2.q,
            c_2.r
    );

    /**
     * Looks up or creates the three states, then takes the first matching path: the app selector
     * if its flag is true, else the language picker if its flag is true, else the tabbed layout.
     * Because the selector is checked first, it wins if both flags are ever true at once. Each
     * overlay path returns early after attaching its own restart lambda. The P() branch and the
     * tabbed path both fall through to the shared restart block at the end.
     */
    public static final void MainScreen(Composer composer, int changed) {
        q_2 composerImpl = (q_2) composer;

        composerImpl.V(1412374540);

        // The body is skipped only when changed is exactly 0 and B() also returns true. Any
        // nonzero changed, including the value the restart lambdas pass, runs the body whatever
        // B() returns.
        if (changed == 0 && composerImpl.B()) {
            composerImpl.P();
        } else {
            // Each state is created only when K() returns the marker l_2.h, and it is then handed
            // to g0. On later passes the object K() returns is used as it is. The casts that
            // follow assume each lookup gets back the kind of object stored there, so the three
            // lookups must keep this order.
            composerImpl.U(-1005936392);
            Object selectedTabSlot = composerImpl.K();
            b6 empty = l_2.h;
            if (selectedTabSlot == empty) {
                // 0 is the starting tab, which TabContent maps to the connection screen.
                selectedTabSlot = z0_2.A(0);
                composerImpl.g0(selectedTabSlot);
            }
            final MutableIntState selectedTab$delegate = (MutableIntState) selectedTabSlot;
            Object appSelectorSlot = a0.q_2.f(composerImpl, false, -1005936331);
            if (appSelectorSlot == empty) {
                // Both overlay flags start false, so the first pass always reaches the tabbed
                // layout. The structural equality policy compares values with equals, so writing
                // the same Boolean again does not count as a change.
                appSelectorSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.g0(appSelectorSlot);
            }
            final MutableState showAppSelector$delegate = (MutableState) appSelectorSlot;
            Object languagePickerSlot = a0.q_2.f(composerImpl, false, -1005936266);
            if (languagePickerSlot == empty) {
                languagePickerSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.g0(languagePickerSlot);
            }
            final MutableState showLanguagePicker$delegate = (MutableState) languagePickerSlot;
            composerImpl.t(false);
            composerImpl.U(-1005936226);
            // When the selector flag is true, neither the language-picker check nor the bottom bar
            // and tab body run on this pass, so the selector replaces the whole screen rather than
            // sitting above it.
            if (MainScreen$lambda$4(showAppSelector$delegate)) {
                composerImpl.U(-1005936168);
                // The close callback is built only when the slot is empty. It captures nothing but
                // the state object held in the slot above, so there is no key on which it would
                // need rebuilding.
                Object onCloseAppSelector = composerImpl.K();
                if (onCloseAppSelector == empty) {
                    class CloseAppSelector extends Lambda implements Function0 {
                        final MutableState $showAppSelector$delegate;

                        CloseAppSelector(MutableState showAppSelector) {
                            super(0);
                            $showAppSelector$delegate = showAppSelector;
                        }

                        /**
                         * Setting the flag back to false lets the next MainScreen pass fall
                         * through to the language-picker check and then the tabs. The selected tab
                         * survives because it lives in its own slot and is not touched here.
                         */
                        public final void invoke_2() {
                            MainScreen$lambda$5($showAppSelector$delegate, false);
                        }

                        @Override
                        public final Object invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }
                    }
                    onCloseAppSelector = new CloseAppSelector(showAppSelector$delegate);
                    composerImpl.g0(onCloseAppSelector);
                }
                composerImpl.t(false);
                AppSelectorScreenKt.AppSelectorScreen((Function0) onCloseAppSelector, null, composerImpl, 6, 2);
                composerImpl.t(false);
                // This path returns before the shared restart block at the end of the method, so
                // it attaches its own restart lambda to the scope from v(), which is used only
                // when it is non-null.
                x1_2 appSelectorScope = composerImpl.v();
                if (appSelectorScope != null) {
                    class RestartAfterAppSelector extends Lambda implements Function2 {
                        final int $$changed;

                        RestartAfterAppSelector(int changed) {
                            super(2);
                            $$changed = changed;
                        }

                        /**
                         * Ignores the changed argument it receives and re-enters MainScreen with
                         * the flags captured at registration ORed with 1, so the rerun never meets
                         * the changed == 0 skip condition at the top.
                         */
                        public final void invoke(Composer composer, int changed) {
                            MainScreen(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                        }

                        @Override
                        public Object invoke(Object obj, Object obj2) {
                            invoke((Composer) obj, ((Number) obj2).intValue());
                            return Unit.INSTANCE;
                        }
                    }
                    appSelectorScope.d = new RestartAfterAppSelector(changed);
                }
                return;
            }
            composerImpl.t(false);
            composerImpl.U(-1005936113);
            // Reached only while the app selector flag is false. It mirrors that branch with its
            // own group keys, slot and flag, and it also returns early with its own restart
            // lambda.
            if (MainScreen$lambda$7(showLanguagePicker$delegate)) {
                composerImpl.U(-1005936049);
                Object onCloseLanguagePicker = composerImpl.K();
                if (onCloseLanguagePicker == empty) {
                    class CloseLanguagePicker extends Lambda implements Function0 {
                        final MutableState $showLanguagePicker$delegate;

                        CloseLanguagePicker(MutableState showLanguagePicker) {
                            super(0);
                            $showLanguagePicker$delegate = showLanguagePicker;
                        }

                        public final void invoke_2() {
                            // Clears only the language flag. If the selector flag had been set
                            // meanwhile, the next pass shows the selector instead of the tabs.
                            MainScreen$lambda$8($showLanguagePicker$delegate, false);
                        }

                        @Override
                        public final Object invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }
                    }
                    onCloseLanguagePicker = new CloseLanguagePicker(showLanguagePicker$delegate);
                    composerImpl.g0(onCloseLanguagePicker);
                }
                composerImpl.t(false);
                LanguagePickerScreenKt.LanguagePickerScreen((Function0) onCloseLanguagePicker, null, composerImpl, 6, 2);
                composerImpl.t(false);
                x1_2 languagePickerScope = composerImpl.v();
                if (languagePickerScope != null) {
                    class RestartAfterLanguagePicker extends Lambda implements Function2 {
                        final int $$changed;

                        RestartAfterLanguagePicker(int changed) {
                            super(2);
                            $$changed = changed;
                        }

                        public final void invoke(Composer composer, int changed) {
                            MainScreen(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                        }

                        @Override
                        public Object invoke(Object obj, Object obj2) {
                            invoke((Composer) obj, ((Number) obj2).intValue());
                            return Unit.INSTANCE;
                        }
                    }
                    // As in the selector branch, the early return skips the shared block, so the
                    // restart lambda must be attached here.
                    languagePickerScope.d = new RestartAfterLanguagePicker(changed);
                }
                return;
            }
            composerImpl.t(false);
            // Titles are read from string resources on every pass that reaches the tabs. Their
            // order fixes the tab indices: 0 connect, 1 subscriptions, 2 settings. These must line
            // up with the icon array below and with the switch in TabContent.
            List tabTitles = CollectionsKt.listOf(new String[]{g2.e_2.c1(com.renrivan.vpn.R.string.tab_connect, composerImpl), g2.e_2.c1(com.renrivan.vpn.R.string.tab_subscriptions, composerImpl), g2.e_2.c1(com.renrivan.vpn.R.string.tab_settings, composerImpl)});
            // One icon per title, in the same order. Each is built only when its static field in
            // w2.i_2 is still null and is stored there straight away, so later passes reuse the
            // stored object.
            e1.e_2[] tabIconArray = new e1.e_2[3];
            e1.e_2 securityIcon = w2.i_2.r_3;
            if (securityIcon == null) {
                // The second constructor argument is false here and for the settings icon, and
                // true only for the list icon, whose name carries the AutoMirrored prefix. The
                // path calls that follow are the shape's coordinate data and belong together as
                // one block.
                d_2 builder = new d_2("Filled.Security", false);
                int fillType = z_2.a;
                m0_2 fill = new m0_2(t_2.b);
                f_2 path = new f_2(8);
                path.y(12.0f, 1.0f);
                path.w(3.0f, 5.0f);
                path.F(6.0f);
                path.q(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f);
                path.q(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f);
                path.w(21.0f, 5.0f);
                path.x(-9.0f, -4.0f);
                path.k();
                path.y(12.0f, 11.99f);
                path.v(7.0f);
                path.q(-0.53f, 4.12f, -3.28f, 7.79f, -7.0f, 8.94f);
                path.w(12.0f, 12.0f);
                path.w(5.0f, 12.0f);
                path.w(5.0f, 6.3f);
                path.x(7.0f, -3.11f);
                path.F(8.8f);
                path.k();
                d_2.a(builder, (ArrayList) path.h, fill);
                securityIcon = builder.b();
                // Storing the result in w2.i_2.r_3 is what lets the null check above skip this
                // whole block on every later pass.
                w2.i_2.r_3 = securityIcon;
            }
            tabIconArray[0] = securityIcon;
            e1.e_2 listIcon = w2.i_2.f;
            if (listIcon == null) {
                // Same build-once pattern as the security icon, cached in w2.i_2.f. The true
                // argument is the only constructor difference from the other two icons.
                d_2 builder = new d_2("AutoMirrored.Filled.List", true);
                int fillType = z_2.a;
                m0_2 fill = new m0_2(t_2.b);
                f_2 path = new f_2(8);
                path.y(3.0f, 13.0f);
                path.v(2.0f);
                path.F(-2.0f);
                path.w(3.0f, 11.0f);
                path.F(2.0f);
                path.k();
                path.y(3.0f, 17.0f);
                path.v(2.0f);
                path.F(-2.0f);
                path.w(3.0f, 15.0f);
                path.F(2.0f);
                path.k();
                path.y(3.0f, 9.0f);
                path.v(2.0f);
                path.w(5.0f, 7.0f);
                path.w(3.0f, 7.0f);
                path.F(2.0f);
                path.k();
                path.y(7.0f, 13.0f);
                path.v(14.0f);
                path.F(-2.0f);
                path.w(7.0f, 11.0f);
                path.F(2.0f);
                path.k();
                path.y(7.0f, 17.0f);
                path.v(14.0f);
                path.F(-2.0f);
                path.w(7.0f, 15.0f);
                path.F(2.0f);
                path.k();
                path.y(7.0f, 7.0f);
                path.F(2.0f);
                path.v(14.0f);
                path.w(21.0f, 7.0f);
                path.w(7.0f, 7.0f);
                path.k();
                d_2.a(builder, (ArrayList) path.h, fill);
                listIcon = builder.b();
                // Once this static field is set, no later pass rebuilds the list icon.
                w2.i_2.f = listIcon;
            }
            tabIconArray[1] = listIcon;
            // Third icon, for the settings tab at index 2, cached in w2.i_2.s_3 under the same
            // null check.
            e1.e_2 settingsIcon = w2.i_2.s_3;
            if (settingsIcon == null) {
                d_2 builder = new d_2("Filled.Settings", false);
                int fillType = z_2.a;
                m0_2 fill = new m0_2(t_2.b);
                f_2 path = new f_2(8);
                path.y(19.14f, 12.94f);
                path.q(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                path.q(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                path.x(2.03f, -1.58f);
                path.q(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                path.x(-1.92f, -3.32f);
                path.q(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                path.x(-2.39f, 0.96f);
                path.q(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
                path.w(14.4f, 2.81f);
                path.q(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                path.v(-3.84f);
                path.q(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
                path.w(9.25f, 5.35f);
                path.p(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
                path.w(5.24f, 5.33f);
                path.q(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                path.w(2.74f, 8.87f);
                path.p(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
                path.x(2.03f, 1.58f);
                path.p(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
                path.C(0.02f, 0.64f, 0.07f, 0.94f);
                path.x(-2.03f, 1.58f);
                path.q(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                path.x(1.92f, 3.32f);
                path.q(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                path.x(2.39f, -0.96f);
                path.q(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                path.x(0.36f, 2.54f);
                path.q(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                path.v(3.84f);
                path.q(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                path.x(0.36f, -2.54f);
                path.q(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                path.x(2.39f, 0.96f);
                path.q(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                path.x(1.92f, -3.32f);
                path.q(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                path.w(19.14f, 12.94f);
                path.k();
                path.y(12.0f, 15.6f);
                path.q(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                path.C(1.62f, -3.6f, 3.6f, -3.6f);
                path.C(3.6f, 1.62f, 3.6f, 3.6f);
                path.B(13.98f, 15.6f, 12.0f, 15.6f);
                path.k();
                d_2.a(builder, (ArrayList) path.h, fill);
                settingsIcon = builder.b();
                w2.i_2.s_3 = settingsIcon;
            }
            tabIconArray[2] = settingsIcon;
            // listOf over the three-slot array gives a list whose size matches tabTitles. TabIcon
            // indexes into it by the title's position, so the two must stay the same length.
            List icons = CollectionsKt.listOf(tabIconArray);
            // Captures the titles, the tab state object and the icons. The tab index is read only
            // inside NavigationItems, where it decides which item is marked selected.
            class BottomBar extends Lambda implements Function2 {
                final List<String> $tabTitles;
                final MutableIntState $selectedTab$delegate;
                final List<e1.e_2> $icons;

                BottomBar(List<String> tabTitles, MutableIntState selectedTab, List<e1.e_2> icons) {
                    super(2);
                    $tabTitles = tabTitles;
                    $selectedTab$delegate = selectedTab;
                    $icons = icons;
                }

                public final void invoke(Composer composer, int changed) {
                    // The bar is skipped only when the masked flags equal 2 and B() returns true.
                    // Any other combination draws it.
                    if ((changed & 11) == 2) {
                        q_2 composerImpl = (q_2) composer;
                        if (composerImpl.B()) {
                            composerImpl.P();
                            return;
                        }
                    }
                    class NavigationItems extends Lambda implements Function3 {
                        final List<String> $tabTitles;
                        final MutableIntState $selectedTab$delegate;
                        final List<e1.e_2> $icons;

                        NavigationItems(List<String> tabTitles, MutableIntState selectedTab, List<e1.e_2> icons) {
                            super(3);
                            $tabTitles = tabTitles;
                            $selectedTab$delegate = selectedTab;
                            $icons = icons;
                        }

                        /**
                         * When the low param bits (changed & 14) are 0, the caller did not report
                         * rowScope's state. g(rowScope) then records 4 if it returns true or 2 if
                         * not. For example, changed 16 with g false becomes 18, and 18 & 91 equals
                         * 18, so the items are skipped if B() is also true.
                         */
                        public final void invoke(u.z0_2 rowScope, Composer composer, int changed) {
                            Intrinsics.checkNotNullParameter(rowScope, "$this$NavigationBar");
                            if ((changed & 14) == 0) {
                                changed |= ((q_2) composer).g(rowScope) ? 4 : 2;
                            }
                            if ((changed & 91) == 18 && ((q_2) composer).B()) {
                                ((q_2) composer).P();
                                return;
                            }
                            // Each item gets its own SelectTab holding that item's index. Clicking
                            // writes the index into the shared state, which both the selected
                            // check below and TabContent's switch read.
                            class SelectTab extends Lambda implements Function0 {
                                final int $index;
                                final MutableIntState $selectedTab$delegate;

                                SelectTab(int index, MutableIntState selectedTab) {
                                    super(0);
                                    $index = index;
                                    $selectedTab$delegate = selectedTab;
                                }

                                public final void invoke_2() {
                                    MainScreen$lambda$2($selectedTab$delegate, $index);
                                }

                                @Override
                                public final Object invoke() {
                                    invoke_2();
                                    return Unit.INSTANCE;
                                }
                            }
                            class TabIcon extends Lambda implements Function2 {
                                final List<e1.e_2> $icons;
                                final int $index;
                                final String $title;

                                TabIcon(List<e1.e_2> icons, int index, String title) {
                                    super(2);
                                    $icons = icons;
                                    $index = index;
                                    $title = title;
                                }

                                @Override
                                public Object invoke(Object obj, Object obj2) {
                                    invoke((Composer) obj, ((Number) obj2).intValue());
                                    return Unit.INSTANCE;
                                }

                                public final void invoke(Composer composer, int changed) {
                                    if ((changed & 11) == 2) {
                                        q_2 composerImpl = (q_2) composer;
                                        if (composerImpl.B()) {
                                            composerImpl.P();
                                            return;
                                        }
                                    }
                                    // The icon is fetched with the same index as the title, so a
                                    // title without a matching icon would make get() throw
                                    // IndexOutOfBoundsException. The title is passed as the second
                                    // argument.
                                    r2_2.b($icons.get($index), $title, null, 0L, composer, 0, 12);
                                }
                            }
                            class TabLabel extends Lambda implements Function2 {
                                final String $title;

                                TabLabel(String title) {
                                    super(2);
                                    $title = title;
                                }

                                @Override
                                public Object invoke(Object obj, Object obj2) {
                                    invoke((Composer) obj, ((Number) obj2).intValue());
                                    return Unit.INSTANCE;
                                }

                                public final void invoke(Composer composer, int changed) {
                                    if ((changed & 11) == 2) {
                                        q_2 composerImpl = (q_2) composer;
                                        if (composerImpl.B()) {
                                            composerImpl.P();
                                            return;
                                        }
                                    }
                                    // Only the title is supplied. Every other argument is null, 0,
                                    // 0L or false.
                                    d7.b($title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                                }
                            }
                            Iterable titles = $tabTitles;
                            MutableIntState selectedTab = $selectedTab$delegate;
                            List<e1.e_2> tabIcons = $icons;
                            int index = 0;
                            // Walks the titles with a hand-kept index. The negative check only
                            // trips after int overflow, which three titles cannot reach.
                            for (Object item : titles) {
                                int nextIndex = index + 1;
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                String title = (String) item;
                                // Exactly one item is selected while the state holds 0, 1 or 2.
                                // Any other value leaves every item unselected.
                                boolean selected = MainScreen$lambda$1(selectedTab) == index;
                                q_2 composerImpl = (q_2) composer;
                                composerImpl.U(1758452775);
                                // The click callback is rebuilt when e(index) returns true or the
                                // slot still holds l_2.h. Otherwise the SelectTab stored earlier
                                // for this position is reused.
                                boolean indexChanged = composerImpl.e(index);
                                Object onClick = composerImpl.K();
                                if (indexChanged || onClick == l_2.h) {
                                    onClick = new SelectTab(index, selectedTab);
                                    composerImpl.g0(onClick);
                                }
                                composerImpl.t(false);
                                // (changed & 14) carries the rowScope bits worked out above into
                                // the item call, ORed with 0x180C00. For example, if g returned
                                // true, changed & 14 is 4 and the value passed is 0x180C04.
                                o4_2.b(rowScope, selected, (Function0) onClick, w2.i_2.m0(composerImpl, 2038511797, new TabIcon(tabIcons, index, title)), null, false, w2.i_2.m0(composerImpl, -964655816, new TabLabel(title)), false, null, null, composerImpl, (changed & 14) | 0x180C00, 472);
                                index = nextIndex;
                            }
                        }

                        @Override
                        public Object invoke(Object obj, Object obj2, Object obj3) {
                            invoke((u.z0_2) obj, (Composer) obj2, ((Number) obj3).intValue());
                            return Unit.INSTANCE;
                        }
                    }
                    // A new NavigationItems with the same three captures is made on each invoke
                    // and passed through w2.i_2.m0 with a fixed int key before going to o4_2.a.
                    o4_2.a(null, 0L, 0L, 0.0f, null, w2.i_2.m0(composer, 567906272, new NavigationItems($tabTitles, $selectedTab$delegate, $icons)), composer, 196608, 31);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            class TabContent extends Lambda implements Function3 {
                final MutableIntState $selectedTab$delegate;
                final MutableState $showAppSelector$delegate;
                final MutableState $showLanguagePicker$delegate;

                TabContent(MutableIntState selectedTab, MutableState showAppSelector, MutableState showLanguagePicker) {
                    super(3);
                    $selectedTab$delegate = selectedTab;
                    $showAppSelector$delegate = showAppSelector;
                    $showLanguagePicker$delegate = showLanguagePicker;
                }

                /**
                 * Each tab screen receives a value built from u0.l_2.b and innerPadding, so all
                 * three bodies get the same padding.
                 */
                public final void invoke(r0_2 innerPadding, Composer composer, int changed) {
                    Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
                    int dirty = changed;
                    // Same flag handling as NavigationItems. If changed is 16 and g(innerPadding)
                    // returns false, dirty becomes 18, 18 & 91 equals 18, and the body is skipped
                    // when B() is true. If g returns true, dirty is 20, and the body runs.
                    if ((changed & 14) == 0) {
                        dirty |= ((q_2) composer).g(innerPadding) ? 4 : 2;
                    }
                    if ((dirty & 91) == 18) {
                        q_2 composerImpl = (q_2) composer;
                        if (composerImpl.B()) {
                            composerImpl.P();
                            return;
                        }
                    }
                    class OpenAppSelector extends Lambda implements Function0 {
                        final MutableState $showAppSelector$delegate;

                        OpenAppSelector(MutableState showAppSelector) {
                            super(0);
                            $showAppSelector$delegate = showAppSelector;
                        }

                        public final void invoke_2() {
                            MainScreen$lambda$5($showAppSelector$delegate, true);
                        }

                        @Override
                        public final Object invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }
                    }
                    class OpenLanguagePicker extends Lambda implements Function0 {
                        final MutableState $showLanguagePicker$delegate;

                        OpenLanguagePicker(MutableState showLanguagePicker) {
                            super(0);
                            $showLanguagePicker$delegate = showLanguagePicker;
                        }

                        public final void invoke_2() {
                            MainScreen$lambda$8($showLanguagePicker$delegate, true);
                        }

                        @Override
                        public final Object invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }
                    }
                    q_2 composerImpl;
                    // Indices 0 and 1 pass only the padded value. Index 2 also gives
                    // SettingsScreen the two open callbacks. An index outside 0 to 2 enters the
                    // default group and draws nothing.
                    switch (MainScreen$lambda$1($selectedTab$delegate)) {
                        case 0:
                            composerImpl = (q_2) composer;
                            // Each case calls U with its own constant, and the one t(false) after
                            // the switch pairs with it. A new case needs its own U call so that
                            // every path makes one more U than t before that closing call.
                            composerImpl.U(2029254403);
                            ConnectionScreenKt.ConnectionScreen(androidx.compose.foundation.layout.c_2.j(u0.l_2.b, innerPadding), composerImpl, 0, 0);
                            break;
                        case 1:
                            composerImpl = (q_2) composer;
                            composerImpl.U(2029254480);
                            SubscriptionsScreenKt.SubscriptionsScreen(androidx.compose.foundation.layout.c_2.j(u0.l_2.b, innerPadding), composerImpl, 0, 0);
                            break;
                        case 2:
                            composerImpl = (q_2) composer;
                            composerImpl.U(2029254560);
                            composerImpl.U(2029254612);
                            // The open callbacks are cached in slots like the close callbacks in
                            // MainScreen. Each only sets its flag to true, and the following
                            // MainScreen pass then replaces the whole tab layout with the chosen
                            // page.
                            Object onOpenAppSelector = composerImpl.K();
                            b6 empty = l_2.h;
                            if (onOpenAppSelector == empty) {
                                onOpenAppSelector = new OpenAppSelector($showAppSelector$delegate);
                                composerImpl.g0(onOpenAppSelector);
                            }
                            composerImpl.t(false);
                            composerImpl.U(2029254679);
                            Object onOpenLanguagePicker = composerImpl.K();
                            if (onOpenLanguagePicker == empty) {
                                onOpenLanguagePicker = new OpenLanguagePicker($showLanguagePicker$delegate);
                                composerImpl.g0(onOpenLanguagePicker);
                            }
                            composerImpl.t(false);
                            SettingsScreenKt.SettingsScreen((Function0) onOpenAppSelector, (Function0) onOpenLanguagePicker, androidx.compose.foundation.layout.c_2.j(u0.l_2.b, innerPadding), composerImpl, 54, 0);
                            break;
                        default:
                            composerImpl = (q_2) composer;
                            composerImpl.U(2029254791);
                            break;
                    }
                    composerImpl.t(false);
                }

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    invoke((r0_2) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }
            }
            // BottomBar is passed as the third argument and TabContent as the tenth, each through
            // w2.i_2.m0 with its own fixed key. Both are rebuilt on each pass but capture the same
            // state objects from the slots, so the tab index and flags carry over.
            t5.b(null, null, w2.i_2.m0(composerImpl, 1294756007, new BottomBar(tabTitles, selectedTab$delegate, icons)), null, null, 0, 0L, 0L, null, w2.i_2.m0(composerImpl, 2064303773, new TabContent(selectedTab$delegate, showAppSelector$delegate, showLanguagePicker$delegate)), composerImpl, 805306752, 507);
        }
        // Reached by the tabbed path and by the P() branch. The two overlay paths have already
        // returned with their own restart lambdas.
        x1_2 scope = composerImpl.v();
        if (scope != null) {
            class RestartMainScreen extends Lambda implements Function2 {
                final int $$changed;

                RestartMainScreen(int changed) {
                    super(2);
                    $$changed = changed;
                }

                public final void invoke(Composer composer, int changed) {
                    MainScreen(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.d = new RestartMainScreen(changed);
        }
    }

    /**
     * The cast means any MutableIntState passed here must be a t2_2, or a ClassCastException
     * follows. Both the bar's selected check and TabContent's switch read the index through this
     * method.
     */
    static final int MainScreen$lambda$1(MutableIntState selectedTab) {
        return ((t2_2) selectedTab).i();
    }

    /**
     * Called only from SelectTab with an item index from the title loop, so the stored value stays
     * within 0 to 2.
     */
    static final void MainScreen$lambda$2(MutableIntState selectedTab, int tab) {
        ((t2_2) selectedTab).j(tab);
    }

    /**
     * Unboxes the stored Boolean. The flag starts as Boolean.FALSE and is only written through the
     * boolean setter below, so it never holds null.
     */
    private static final boolean MainScreen$lambda$4(MutableState showAppSelector) {
        return (Boolean) showAppSelector.getValue();
    }

    /**
     * Called with true from the settings tab and with false from the selector's close callback.
     * Either write changes what the next MainScreen pass shows.
     */
    static final void MainScreen$lambda$5(MutableState showAppSelector, boolean shown) {
        showAppSelector.setValue(shown);
    }

    /**
     * Same unboxing rule as the selector flag. This value is read only after the selector flag has
     * been checked and found false.
     */
    private static final boolean MainScreen$lambda$7(MutableState showLanguagePicker) {
        return (Boolean) showLanguagePicker.getValue();
    }

    /**
     * Called with true from the settings tab and with false from the picker's close callback.
     */
    static final void MainScreen$lambda$8(MutableState showLanguagePicker, boolean shown) {
        showLanguagePicker.setValue(shown);
    }

    /**
     * Wraps content in the scheme chosen for the current configuration. It must sit above
     * MainScreen for the chosen colours to reach it.
     */
    public static final void RenrivanVPNTheme(Function2 content, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(content, "content");

        q_2 composerImpl = (q_2) composer;
        composerImpl.V(981586731);

        int dirty = changed;
        // When the caller did not report content's state, i(content) decides between 4 and 2.
        // (dirty << 9) & 0x1C00 later moves these three bits up to the slot of the fourth
        // argument, where content is passed. For example, dirty 4 becomes 0x800.
        if ((changed & 14) == 0) {
            dirty = (composerImpl.i(content) ? 4 : 2) | changed;
        }

        // Skips only when the masked flags equal 2 and B() returns true. For example, dirty 2 can
        // skip, while dirty 3 or 4 always draws.
        if ((dirty & 11) == 2 && composerImpl.B()) {
            composerImpl.P();
        } else {
            // uiMode masked with 0x30 keeps the night-mode field. For example, 0x21 masks to 0x20,
            // which is 32, so DarkColors is used, while 0x11 masks to 0x10 and LightColors is
            // used.
            Object configuration = composerImpl.m(w0_2.a);
            // Dark palette when the system is in night mode
            p1_2 colors = (((Configuration) configuration).uiMode & 0x30) == 32 ? DarkColors : LightColors;
            g0.x1_2.a(colors, null, null, content, composerImpl, (dirty << 9) & 0x1C00, 6);
        }

        // Reached on both the skip and draw paths, so a restart lambda is attached whenever v()
        // returns a scope.
        x1_2 scope = composerImpl.v();
        if (scope != null) {
            class RestartTheme extends Lambda implements Function2 {
                final Function2 $content;
                final int $$changed;

                /**
                 * Captures content as well as the flags, so the rerun draws the same content
                 * lambda with the flags ORed with 1.
                 */
                RestartTheme(Function2 content, int changed) {
                    super(2);
                    $content = content;
                    $$changed = changed;
                }

                public final void invoke(Composer composer, int changed) {
                    RenrivanVPNTheme($content, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.d = new RestartTheme(content, changed);
        }
    }
}
