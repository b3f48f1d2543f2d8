/*
 * Composes a searchable language picker: a top bar with a back button, and below it a search field
 * over a list of languages. LanguagePickerScreen reads the saved code from the
 * "renrivan_vpn_settings" preferences, keeps the search text in a MutableState, and filters
 * allLanguages by that text. TopBarContent, ScreenContent and LazyListContent pass onBack, prefs,
 * the filtered list and the current code down to each row. Each row's LanguageClickAction saves a
 * new code and calls onBack. SearchQueryChanged writes typed text through writeQuery, and
 * readQuery reads it back for the filter.
 */
package com.renrivan.vpn.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.foundation.layout.d_2;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;

import g0.b6;
import g0.t5;
import g0.u0_2;
import g0.x4;

import i0.k2_2;
import i0.q_2;
import i0.r1_2;
import i0.x1_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import m1.j0_2;

import o1.k_2;

import p1.w0_2;

import r.q1_2;

import u.r0_2;
import u.t_2;

import u0.l_2;
import u0.o_2;

import w2.i_2;

public final class LanguagePickerScreenKt {
    /**
     * Fixed catalogue of 15 entries with "system" first, and every code is distinct. The code
     * doubles as the list key and, except for "system", as the tag given to
     * LocaleListCompat.forLanguageTags.
     */
    private static final List<LanguageItem> allLanguages = CollectionsKt.listOf(new LanguageItem("system", "System default", "Системный"), new LanguageItem("en", "English", "English"), new LanguageItem("ru", "Russian", "Русский"), new LanguageItem("uk", "Ukrainian", "Українська"), new LanguageItem("de", "German", "Deutsch"), new LanguageItem("fr", "French", "Français"), new LanguageItem("es", "Spanish", "Español"), new LanguageItem("pt", "Portuguese", "Português"), new LanguageItem("it", "Italian", "Italiano"), new LanguageItem("tr", "Turkish", "Türkçe"), new LanguageItem("zh", "Chinese", "中文"), new LanguageItem("ja", "Japanese", "日本語"), new LanguageItem("ko", "Korean", "한국어"), new LanguageItem("ar", "Arabic", "العربية"), new LanguageItem("hi", "Hindi", "हिन्दी"));

    public static final void LanguagePickerScreen(final Function0 onBack, o_2 modifier, Composer composer, final int changed, final int defaultFlags) {
        o_2 modifier2;
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        q_2 composer2 = (q_2) composer;
        composer2.V(-1699871667);
        int composeChanged = changed;
        // onBack's bits live in mask 14. With defaultFlags bit 1 they are forced to 6; otherwise,
        // if the caller sent none, i(onBack) picks 4 or 2.
        if ((defaultFlags & 1) != 0) {
            composeChanged |= 6;
        } else if ((changed & 14) == 0) {
            composeChanged |= composer2.i(onBack) ? 4 : 2;
        }
        // modifier's bits live in mask 112 and follow the same rule, giving 48, 32 or 16.
        // modifier2 starts as the argument in every branch and is swapped for l_2.b later only
        // when defaultFlags has bit 2.
        if ((defaultFlags & 2) != 0) {
            composeChanged |= 48;
            modifier2 = modifier;
        } else {
            if ((changed & 112) == 0) {
                composeChanged |= composer2.g(modifier) ? 32 : 16;
                modifier2 = modifier;
            } else {
                modifier2 = modifier;
            }
        }
        // Mask 91 covers both parameters' bit groups. Example: 2 for onBack plus 16 for modifier
        // gives 18, so B() decides whether P() is called and nothing else is built. 4 plus 16
        // gives 20 & 91 = 16, so the body always runs.
        if ((composeChanged & 91) == 18 && composer2.B()) {
            composer2.P();
        } else {
            if ((defaultFlags & 2) != 0) {
                modifier2 = l_2.b;
            }
            // context is used only to open the preferences file below, in private mode (0).
            final Context context = (Context) composer2.m(w0_2.b);
            composer2.U(-270992679);
            // Each cached value follows the same pattern: the result of K() is compared with the
            // sentinel held in empty, and only on a match is the value built and handed to g0.
            // Otherwise the object from K() is used as is.
            Object it$iv = composer2.K();
            b6 empty = i0.l_2.h;
            if (it$iv == empty) {
                it$iv = context.getSharedPreferences("renrivan_vpn_settings", 0);
                composer2.g0(it$iv);
            }
            final SharedPreferences prefs = (SharedPreferences) it$iv;
            // The value from a0.q_2.f is checked against the same sentinel. Only on a match is
            // "app_language" read, and the ternary turns a null result into "system" as well.
            Object it$iv2 = a0.q_2.f(composer2, false, -270992577);
            if (it$iv2 == empty) {
                String string = prefs.getString("app_language", "system");
                it$iv2 = string == null ? "system" : string;
                composer2.g0(it$iv2);
            }
            final String currentLang = (String) it$iv2;
            composer2.t(false);
            // After that fallback currentLang cannot be null. Rows compare their code with it to
            // decide which one is selected.
            Intrinsics.checkNotNull(currentLang);
            composer2.U(-270992483);
            Object it = composer2.K();
            if (it == empty) {
                // The query starts empty, so the first pass shows the whole list. Under structural
                // equality, setting an equal string does not count as a change.
                it = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer2.g0(it);
            }
            final MutableState searchQuery = (MutableState) it;
            composer2.t(false);
            String query = readQuery(searchQuery);
            composer2.U(-270992431);
            // The filter reruns when g(query) returns true or K() gives the sentinel. In every
            // other case the list returned by K() is used.
            boolean invalid$iv = composer2.g(query);
            Object it2 = composer2.K();
            if (invalid$iv || it2 == empty) {
                List<LanguageItem> list = allLanguages;
                // If the query is blank, the shared allLanguages instance is shown
                // unfiltered. Otherwise a language is kept when its display name, native name or
                // code contains the query, ignoring case.
                if (StringsKt.isBlank(readQuery(searchQuery))) {
                    it2 = list;
                } else {
                    // Example: query "de" keeps "System default" by its display name and German by
                    // its code, giving a two-item ArrayList. Query "ru" keeps only Russian.
                    Iterable<LanguageItem> collection = allLanguages;
                    ArrayList arrayList = new ArrayList();
                    Iterator<LanguageItem> it3 = collection.iterator();
                    while (it3.hasNext()) {
                        Object element = it3.next();
                        LanguageItem item = (LanguageItem) element;
                        if (StringsKt.contains(item.getDisplayName(), readQuery(searchQuery), true) || StringsKt.contains(item.getNativeName(), readQuery(searchQuery), true) || StringsKt.contains(item.getCode(), readQuery(searchQuery), true)) {
                            arrayList.add(element);
                        }
                    }
                    it2 = arrayList;
                }
                composer2.g0(it2);
            }
            // filtered is either allLanguages itself or a fresh ArrayList. The code below only
            // reads it by index and never modifies it.
            final List<LanguageItem> filtered = (List) it2;
            composer2.t(false);

            // Top bar with the title and the back button.
            final class TopBarContent extends Lambda implements Function2 {
                final Function0 onBack;

                public TopBarContent(Function0 onBack) {
                    super(2);
                    this.onBack = onBack;
                }

                @Override // Function2
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    // Same mask-11 test as in BackButtonContent. It decides whether P() is called
                    // instead of building the bar.
                    if ((changed & 11) == 2) {
                        q_2 composer2 = (q_2) composer;
                        if (composer2.B()) {
                            composer2.P();
                            return;
                        }
                    }
                    // getLambda_1 goes in as the first argument, and BackButtonContent, wrapped by
                    // i_2.m0 under its own key, goes in as the third. That wrapper holds the same
                    // onBack.
                    u0_2.b(ComposableSingletons$LanguagePickerScreenKt.INSTANCE.getLambda_1$renrivan_vpn_release(), null, i_2.m0(composer, -197075445, new BackButtonContent(this.onBack)), null, null, null, composer, 390, 122);
                }
            }

            // Search field followed by the list of matching languages.
            final class ScreenContent extends Lambda implements Function3 {
                final MutableState searchQuery;
                final List<LanguageItem> filtered;
                final String currentLang;
                final SharedPreferences prefs;
                final Function0 onBack;

                public ScreenContent(MutableState searchQuery, List<LanguageItem> filtered, String currentLang, SharedPreferences prefs, Function0 onBack) {
                    super(3);
                    this.searchQuery = searchQuery;
                    this.filtered = filtered;
                    this.currentLang = currentLang;
                    this.prefs = prefs;
                    this.onBack = onBack;
                }

                @Override // Function3
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    invoke((r0_2) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(r0_2 innerPadding, Composer composer, int changed) {
                    Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
                    // innerPadding is folded into mask 14 the way the screen's parameters are.
                    // Example: changed 16 with g false gives 18, so B() may end the call. Changed
                    // 16 with g true gives 20 & 91 = 16, so the column is always built.
                    if ((((changed & 14) == 0 ? changed | (((q_2) composer).g(innerPadding) ? 4 : 2) : changed) & 91) == 18) {
                        q_2 composer2 = (q_2) composer;
                        if (composer2.B()) {
                            composer2.P();
                            return;
                        }
                    }
                    o_2 columnModifier = c_2.j(d_2.b, innerPadding);
                    MutableState searchQuery = this.searchQuery;
                    List<LanguageItem> list = this.filtered;
                    String currentLang = this.currentLang;
                    SharedPreferences prefs = this.prefs;
                    Function0 onBack = this.onBack;
                    q_2 composer2 = (q_2) composer;
                    composer2.U(-483455358);
                    j0_2 measurePolicy = t_2.a(u.i_2.c, u0.a_2.o, composer2);
                    composer2.U(-1323940314);
                    int compositeKeyHash = composer2.P;
                    r1_2 localMap = composer2.p();
                    o1.l_2.e.getClass();
                    o1.j_2 constructor = k_2.b;
                    q0.b_2 skippableContent = androidx.compose.ui.layout.a_2.i(columnModifier);
                    // ComposablesKt.invalidApplier throws when a is not an i0.d_2, so nothing
                    // below runs in that case.
                    if (!(composer2.a instanceof i0.d_2)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer2.X();
                    // O selects o(constructor) or j0(). The two i_2.M1 calls that follow then pass
                    // the measure policy and the local map with their k_2 setters.
                    if (composer2.O) {
                        composer2.o(constructor);
                    } else {
                        composer2.j0();
                    }
                    i_2.M1(composer2, measurePolicy, k_2.e);
                    i_2.M1(composer2, localMap, k_2.d);
                    o1.i_2 setCompositeKeyHash = k_2.f;
                    // The key hash goes to a0.q_2.r only when O is true or K() holds a different
                    // value.
                    if (composer2.O || !Intrinsics.areEqual(composer2.K(), compositeKeyHash)) {
                        a0.q_2.r(compositeKeyHash, composer2, compositeKeyHash, setCompositeKeyHash);
                    }
                    a0.q_2.s(0, skippableContent, new k2_2(composer2), composer2, 2058660585);
                    String query2 = LanguagePickerScreenKt.readQuery(searchQuery);
                    o_2 fieldModifier = c_2.l(d_2.a, 16, 8);
                    // SearchQueryChanged is created only on a sentinel match. Otherwise the object
                    // from K() is passed, so the field keeps the same callback across
                    // recompositions.
                    composer2.U(-356600220);
                    Object it$iv3 = composer2.K();
                    if (it$iv3 == i0.l_2.h) {
                        it$iv3 = new SearchQueryChanged(searchQuery);
                        composer2.g0(it$iv3);
                    }
                    Function1 onQueryChange = (Function1) it$iv3;
                    composer2.t(false);
                    x4.a(query2, onQueryChange, fieldModifier, false, false, null, null, ComposableSingletons$LanguagePickerScreenKt.INSTANCE.getLambda_3$renrivan_vpn_release(), null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer2, 12583344, 12582912, 0, 8257400);
                    // The list gets the filtered languages captured when this ScreenContent was
                    // created, not a fresh filter of query2.
                    z3.h_2.e(null, null, null, false, null, null, null, false, new LazyListContent(list, currentLang, prefs, onBack), composer2, 0, 255);
                    q1_2.c(composer2, false, true, false, false);
                }
            }

            // Modifier bits are shifted right by 3 into mask 14, so 48, 32 and 16 become 6, 4 and
            // 2, and then 0x30000030 is or-ed in. Both content lambdas are rebuilt on every full
            // run with the current filtered list.
            t5.b(modifier2, i_2.m0(composer2, -919189487, new TopBarContent(onBack)), null, null, null, 0, 0L, 0L, null, i_2.m0(composer2, -1001419748, new ScreenContent(searchQuery, filtered, currentLang, prefs, onBack)), composer2, composeChanged >> 3 & 14 | 0x30000030, 508);
        }
        // v() may return null, and only a non-null scope gets a RestartScope. That scope carries
        // modifier2 and the caller's original changed and defaultFlags, not composeChanged.
        x1_2 scope = composer2.v();
        if (scope != null) {
            // Recomposes this screen with the same arguments.
            final class RestartScope extends Lambda implements Function2 {
                final Function0 onBack;
                final o_2 modifier;
                final int changed;
                final int defaultFlags;

                public RestartScope(Function0 onBack, o_2 modifier, int changed, int defaultFlags) {
                    super(2);
                    this.onBack = onBack;
                    this.modifier = modifier;
                    this.changed = changed;
                    this.defaultFlags = defaultFlags;
                }

                @Override // Function2
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changedFlags) {
                    // Reruns with changed | 1 passed through updateChangedFlags and with the original
                    // defaultFlags.
                    LanguagePickerScreenKt.LanguagePickerScreen(this.onBack, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                }
            }
            // Because defaultFlags is passed again, a rerun with bit 2 set substitutes l_2.b just
            // as the first run did.
            scope.d = new RestartScope(onBack, modifier2, changed, defaultFlags);
        }
    }

    /**
     * Every read of the query, including each per-item test in the filter, goes through getValue
     * on the shared state.
     */
    private static final String readQuery(MutableState searchQuery) {
        return (String) searchQuery.getValue();
    }

    /**
     * Only SearchQueryChanged calls this. It stores the string as given, and under the structural
     * policy an equal string counts as no change.
     */
    static final void writeQuery(MutableState searchQuery, String str) {
        searchQuery.setValue(str);
    }
}
