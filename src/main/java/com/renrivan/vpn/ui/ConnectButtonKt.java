/*
 * Draws the VPN connect button and picks its look from the connection state. ConnectButton works
 * out per-parameter change flags, maps the state to a target color, and derives five animated
 * values from one shared pulse object. It also remembers a click interaction source and a draw
 * lambda, then registers a lambda that calls ConnectButton again with the same arguments. The draw
 * lambda reads the animated values only when it runs. It plays the hammer strike for CONNECTING
 * and RECONNECTING; otherwise it draws a base layer, extra glow layers for CONNECTED, and a state
 * icon.
 */
package com.renrivan.vpn.ui;

import a1.e0;
import a1.t_2;

import android.graphics.RectF;

import androidx.compose.foundation.layout.d_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import c1.g_2;

import com.renrivan.vpn.RenrivanVpnService;

import g0.b6;

import i0.j3_2;
import i0.q_2;
import i0.x1_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

import p.k_2;

import q.b0_2;
import q.c0_2;
import q.e_2;
import q.i0_2;
import q.j0_2;
import q.o0_2;

import u0.l_2;
import u0.o_2;

import z0.f_2;

public final class ConnectButtonKt {
    /**
     * These seven color constants are used only on the transitioning path: the lightning and crack
     * colors and both stone colors in drawMjolnirStrike, and the hammer colors plus StoneDark in
     * drawMjolnir.
     */
    private static final long Lightning = androidx.compose.ui.graphics.a_2.b(4289956095L);
    private static final long LightningCore = androidx.compose.ui.graphics.a_2.b(4293780479L);
    private static final long CrackGlow = androidx.compose.ui.graphics.a_2.b(4288506879L);
    private static final long Stone = androidx.compose.ui.graphics.a_2.b(4282006087L);
    private static final long StoneDark = androidx.compose.ui.graphics.a_2.b(4280492846L);
    private static final long HammerMetal = androidx.compose.ui.graphics.a_2.b(4291415254L);
    private static final long HammerDark = androidx.compose.ui.graphics.a_2.b(4285428352L);

    /**
     * Bits 1, 2 and 4 of defaults mark state, onClick and modifier as omitted by the caller;
     * changed carries the caller's own flags for the same three parameters. state and onClick must
     * not be null.
     */
    public static final void ConnectButton(RenrivanVpnService.VpnState state, Function0 onClick, o_2 modifier, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        q_2 it = (q_2) composer;
        it.V(-970592570);
        // Compose change-tracking flags for the parameters
        int dirty;
        // Each parameter owns a three-bit slot: state uses mask 0xe, onClick 0x70, modifier 0x380.
        // An omitted parameter gets the fixed value 6, 0x30 or 0x180. If the caller's slot is
        // empty, the composer check chooses the changed value (4, 32, 256) or the same value (2,
        // 16, 128).
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (it.g(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= it.i(onClick) ? 32 : 16;
        }
        int modifierDefaulted = defaults & 4;
        o_2 resolvedModifier;
        if (modifierDefaulted != 0) {
            dirty |= 0x180;
            resolvedModifier = modifier;
        } else if ((changed & 0x380) == 0) {
            resolvedModifier = modifier;
            dirty |= it.g(modifier) ? 256 : 128;
        } else {
            resolvedModifier = modifier;
        }
        // 146 is 2+16+128, the "same" value in every slot, so the whole draw branch is bypassed
        // only when no parameter changed and it.B() also holds.
        if ((dirty & 0x2db) == 146 && it.B()) {
            it.P();
        } else {
            // l_2.b replaces the modifier only when the caller omitted it; the restart lambda at
            // the end keeps the same defaults bits, so this substitution happens again on each
            // re-call.
            if (modifierDefaulted != 0) {
                resolvedModifier = l_2.b;
            }
            // Both connecting states share one target color and one drawing path, so they look
            // identical on screen.
            boolean transitioning = state == RenrivanVpnService.VpnState.CONNECTING || state == RenrivanVpnService.VpnState.RECONNECTING;
            long targetColor;
            // The switch covers every VpnState constant used here; any constant not listed reaches
            // default and throws NoWhenBranchMatchedException instead of drawing with an unset
            // color.
            switch (state) {
                case DISCONNECTED:
                    targetColor = androidx.compose.ui.graphics.a_2.b(4288585374L);
                    break;
                case CONNECTING:
                case RECONNECTING:
                    targetColor = androidx.compose.ui.graphics.a_2.b(4294944550L);
                    break;
                case CONNECTED:
                    targetColor = androidx.compose.ui.graphics.a_2.b(4283215696L);
                    break;
                case ERROR:
                    targetColor = androidx.compose.ui.graphics.a_2.b(4294198070L);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // buttonColor is the state holder that the draw lambda later unwraps through
            // buttonColorValue; it is fed targetColor under the label "buttonColor".
            j3_2 buttonColor = k_2.a(targetColor, null, "buttonColor", it, 384, 10);
            o0_2 pulse = e_2.n("pulse", it, 0);
            b0_2 easing = c0_2.c;
            // strike runs from 0 to 1 with a duration argument of 1300; drawMjolnirStrike splits
            // that range at 0.55 and 0.66 into raise, slam and impact phases. flick uses 900 and
            // drives the bolt flicker. connectedGlow (alpha 0.15 to 0.4) and connectedGlowScale
            // (1.08 to 1.18 times the radius) both use 2000.
            j0_2 strike = e_2.d(pulse, 0.0F, 1.0F, e_2.l(e_2.p(1300, easing, 2), 1, 4), "strike", it, 29112, 0);
            i0_2 flickSpec = e_2.l(e_2.p(900, easing, 2), 1, 4);
            j0_2 flick = e_2.d(pulse, 0.0F, 1.0F, flickSpec, "flick", it, 29112, 0);
            j0_2 connectedGlow = e_2.d(pulse, 0.15F, 0.4F, e_2.l(e_2.p(2000, easing, 2), 2, 4), "connectedGlow", it, 29112, 0);
            j0_2 connectedGlowScale = e_2.d(pulse, 1.08F, 1.18F, e_2.l(e_2.p(2000, easing, 2), 2, 4), "connectedGlowScale", it, 29112, 0);
            o_2 sizedModifier = d_2.g(resolvedModifier, 160);
            // Remembered interaction source for the click handling
            it.U(684577680);
            // A new t.m_2 is built only when it.K() returns the sentinel empty; that new object is
            // handed to it.g0. Otherwise the object from it.K() is reused as the click interaction
            // source.
            Object rememberedSource = it.K();
            b6 empty = i0.l_2.h;
            if (rememberedSource == empty) {
                rememberedSource = new t.m_2();
                it.g0(rememberedSource);
            }
            t.m_2 interactionSource = (t.m_2) rememberedSource;
            it.t(false);
            o_2 clickableModifier = androidx.compose.foundation.a_2.f(sizedModifier, interactionSource, null, false, null, onClick, 28);
            it.U(684577810);
            // Bitwise | is used instead of ||, so every check runs on each pass. (dirty & 0xe) ==
            // 4 is true when the state slot was marked changed. The draw lambda is rebuilt only
            // when any input is flagged or no lambda has been stored yet.
            boolean invalid = it.h(transitioning) | it.g(strike) | it.g(flick) | ((dirty & 0xe) == 4) | it.g(buttonColor) | it.g(connectedGlow)
                    | it.g(connectedGlowScale);
            Object rememberedDraw = it.K();
            if (invalid || rememberedDraw == empty) {
                // The lambda captures the animated holders themselves, not their values. Each
                // getValue therefore happens inside invoke, at draw time, rather than when the
                // lambda is built.
                final class ConnectButtonCanvas extends Lambda implements Function1 {
                    final boolean transitioning;
                    final RenrivanVpnService.VpnState currentState;
                    final j3_2 strikeDelegate;
                    final j3_2 flickDelegate;
                    final j3_2 colorDelegate;
                    final j3_2 connectedGlowDelegate;
                    final j3_2 connectedGlowScaleDelegate;

                    public ConnectButtonCanvas(boolean transitioning, RenrivanVpnService.VpnState currentState, j3_2 strikeDelegate, j3_2 flickDelegate,
                            j3_2 colorDelegate, j3_2 connectedGlowDelegate, j3_2 connectedGlowScaleDelegate) {
                        super(1);
                        this.transitioning = transitioning;
                        this.currentState = currentState;
                        this.strikeDelegate = strikeDelegate;
                        this.flickDelegate = flickDelegate;
                        this.colorDelegate = colorDelegate;
                        this.connectedGlowDelegate = connectedGlowDelegate;
                        this.connectedGlowScaleDelegate = connectedGlowScaleDelegate;
                    }

                    @Override
                    public Object invoke(Object scope) {
                        invoke((g_2) scope);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(g_2 scope) {
                        Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
                        // Every radius below scales from half of f_2.c(scope.e()); for example, a
                        // measure of 320 gives radius 160.
                        float radius = f_2.c(scope.e()) / 2.0F;
                        // The early return skips the base layer and the icon; drawMjolnirStrike
                        // paints its own stone backdrop instead.
                        if (transitioning) {
                            ConnectButtonKt.drawMjolnirStrike(scope, radius, ConnectButtonKt.strikeValue(strikeDelegate), ConnectButtonKt.flickValue(flickDelegate));
                            return;
                        }
                        // The two extra CONNECTED layers come before the base call, so the base at
                        // radius is drawn after them. With radius 160, the glow layer spans 172.8
                        // to 188.8 and the fixed 0.35-alpha layer sits at 169.6.
                        if (currentState == RenrivanVpnService.VpnState.CONNECTED) {
                            g_2.w(scope, t_2.b(ConnectButtonKt.buttonColorValue(colorDelegate), ConnectButtonKt.connectedGlowValue(connectedGlowDelegate)),
                                    ConnectButtonKt.connectedGlowScaleValue(connectedGlowScaleDelegate) * radius, 0L, null, 124);
                            g_2.w(scope, t_2.b(ConnectButtonKt.buttonColorValue(colorDelegate), 0.35F), radius * 1.06F, 0L,
                                    new c1.k_2(4.0F, 0.0F, 0, 0, 30), 108);
                        }
                        g_2.w(scope, ConnectButtonKt.buttonColorValue(colorDelegate), radius, 0L, null, 124);
                        // Only DISCONNECTED reaches the default branch here, because both
                        // connecting states returned earlier; it shows the power icon.
                        switch (currentState) {
                            case CONNECTED:
                                ConnectButtonKt.drawCheckmark(scope, t_2.c);
                                break;
                            case ERROR:
                                ConnectButtonKt.drawExclamation(scope, t_2.c);
                                break;
                            default:
                                ConnectButtonKt.drawPowerIcon(scope, t_2.c);
                                break;
                        }
                    }
                }
                // The new lambda is stored through it.g0 so the next pass can reuse it when
                // nothing is flagged.
                ConnectButtonCanvas canvasDraw = new ConnectButtonCanvas(transitioning, state, strike, flick, buttonColor, connectedGlow, connectedGlowScale);
                it.g0(canvasDraw);
                rememberedDraw = canvasDraw;
            }
            Function1 onDraw = (Function1) rememberedDraw;
            it.t(false);
            androidx.compose.foundation.a_2.a(clickableModifier, onDraw, it, 0);
        }
        // When it.v() returns a scope, its d field receives a lambda that calls ConnectButton
        // again with the original changed and defaults bits rather than dirty. The call ORs in 1
        // and passes the result through updateChangedFlags.
        x1_2 recomposeScope = it.v();
        if (recomposeScope != null) {
            final class ConnectButtonContent extends Lambda implements Function2 {
                final RenrivanVpnService.VpnState currentState;
                final Function0 currentOnClick;
                final o_2 currentModifier;
                final int changedBits;
                final int defaultBits;

                public ConnectButtonContent(RenrivanVpnService.VpnState currentState, Function0 currentOnClick, o_2 currentModifier, int changedBits, int defaultBits) {
                    super(2);
                    this.currentState = currentState;
                    this.currentOnClick = currentOnClick;
                    this.currentModifier = currentModifier;
                    this.changedBits = changedBits;
                    this.defaultBits = defaultBits;
                }

                @Override
                public Object invoke(Object composer, Object flags) {
                    invoke((Composer) composer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int flags) {
                    ConnectButtonKt.ConnectButton(currentState, currentOnClick, currentModifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
                }
            }
            recomposeScope.d = new ConnectButtonContent(state, onClick, resolvedModifier, changed, defaults);
        }
    }

    /**
     * Unwraps the current t_2 and returns its packed a field; any other value type fails the cast.
     */
    private static final long buttonColorValue(j3_2 delegate) {
        return ((t_2) delegate.getValue()).a;
    }

    /**
     * strikeValue, flickValue, connectedGlowValue and connectedGlowScaleValue are identical: each
     * reads the holder's current value and converts it through Number.floatValue.
     */
    private static final float strikeValue(j3_2 delegate) {
        return ((Number) delegate.getValue()).floatValue();
    }

    private static final float flickValue(j3_2 delegate) {
        return ((Number) delegate.getValue()).floatValue();
    }

    private static final float connectedGlowValue(j3_2 delegate) {
        return ((Number) delegate.getValue()).floatValue();
    }

    private static final float connectedGlowScaleValue(j3_2 delegate) {
        return ((Number) delegate.getValue()).floatValue();
    }

    /**
     * The stroke runs from (cx - arm, cy) down to (cx - 0.3·arm, cy + 0.7·arm), then up to (cx +
     * arm, cy - 0.5·arm). With a measure of 320, arm is 48 and stroke width 12.8, giving points
     * (cx-48, cy), (cx-14.4, cy+33.6) and (cx+48, cy-24).
     */
    private static final void drawCheckmark(g_2 scope, long color) {
        float centerX = f_2.d(scope.e()) / 2.0F;
        float centerY = f_2.b(scope.e()) / 2.0F;
        float arm = f_2.c(scope.e()) * 0.15F;
        float strokeWidth = f_2.c(scope.e()) * 0.04F;
        a1.j_2 path = androidx.compose.ui.graphics.a_2.f();
        path.d(centerX - arm, centerY);
        path.c(centerX - 0.3F * arm, 0.7F * arm + centerY);
        path.c(centerX + arm, centerY - arm * 0.5F);
        g_2.s(scope, path, color, new c1.k_2(strokeWidth, 0.0F, 1, 0, 26), 52);
    }

    /**
     * The bar runs from cy - 0.12·c to cy + 0.04·c, and a separate round mark of radius 0.8·stroke
     * is centered at cy + 0.12·c. With c = 320, that is a bar from cy-38.4 to cy+12.8 and a mark
     * of radius 10.24 at cy+38.4.
     */
    private static final void drawExclamation(g_2 scope, long color) {
        float centerX = f_2.d(scope.e()) / 2.0F;
        float centerY = f_2.b(scope.e()) / 2.0F;
        float strokeWidth = f_2.c(scope.e()) * 0.04F;
        g_2.e0(scope, color, g2.e_2.f(centerX, centerY - f_2.c(scope.e()) * 0.12F), g2.e_2.f(centerX, f_2.c(scope.e()) * 0.04F + centerY), strokeWidth, 1, 480);
        g_2.w(scope, color, strokeWidth * 0.8F, g2.e_2.f(centerX, f_2.c(scope.e()) * 0.12F + centerY), null, 120);
    }

    /**
     * The head is 0.92·size wide and 0.5·size tall, with its top 0.42·size above center. The
     * handle starts at 85% of the head's height, so it overlaps the head and is drawn after it.
     * With size 115.2, the head top is cy-48.384, and the handle runs from cy+0.576 to cy+59.904
     * with width 18.432.
     */
    private static final void drawMjolnir(g_2 scope, long center, float size) {
        float headHeight = 0.5F * size;
        float top = z0.c_2.e(center) - 0.42F * size;
        float halfWidth = 0.92F * size / 2.0F;
        z0.d_2 head = new z0.d_2(z0.c_2.d(center) - halfWidth, top, halfWidth + z0.c_2.d(center), top + headHeight);
        long metal = HammerMetal;
        long dark = HammerDark;
        drawRoundedBlock(scope, head, metal, dark, size * 0.08F);
        float inset = head.c() * 0.12F;
        float leftLineX = head.a + inset;
        g_2.e0(scope, dark, g2.e_2.f(leftLineX, top), g2.e_2.f(leftLineX, head.d), 2.0F, 0, 496);
        float rightLineX = head.c - inset;
        g_2.e0(scope, dark, g2.e_2.f(rightLineX, top), g2.e_2.f(rightLineX, head.d), 2.0F, 0, 496);
        float handleWidth = 0.16F * size;
        float halfHandle = handleWidth / 2.0F;
        drawRoundedBlock(scope,
                new z0.d_2(z0.c_2.d(center) - halfHandle, headHeight * 0.85F + top, z0.c_2.d(center) + halfHandle, 0.52F * size + z0.c_2.e(center)), dark,
                StoneDark, handleWidth * 0.4F);
    }

    /**
     * strike phases: below 0.55 the hammer rises, from 0.55 to 0.66 it drops back, and from 0.66
     * the cracks grow while the flash fades. At strike 0.66 the flash is exactly 1 and crackReach
     * is 0. At 0.83, crackProgress is 0.5, crackReach 0.75 and flash 0.5, so each crack reaches
     * 0.8925·radius.
     */
    private static final void drawMjolnirStrike(g_2 scope, float radius, float strike, float flick) {
        long center = scope.u();
        // The two stone layers at 1.02 and 0.97 of the radius replace the base layer that the
        // caller skipped.
        g_2.w(scope, StoneDark, radius * 1.02F, 0L, null, 124);
        g_2.w(scope, Stone, radius * 0.97F, 0L, null, 124);
        float crackProgress;
        if (strike <= 0.66F) {
            crackProgress = 0.0F;
        } else {
            crackProgress = RangesKt.coerceIn((strike - 0.66F) / 0.33999997F, 0.0F, 1.0F);
        }
        float crackReach = easeOut(crackProgress);
        float flash;
        if (strike < 0.66F) {
            flash = 0.0F;
        } else {
            flash = RangesKt.coerceIn(1.0F - (strike - 0.66F) / 0.34F, 0.0F, 1.0F);
        }
        if (crackReach > 0.0F) {
            // fade stays 1 until crackProgress passes 0.7, then falls linearly to 0.65 at 1. Each
            // of the 10 cracks sits about 36° apart, nudged by up to 9°. It is stroked twice,
            // first at width 9 in CrackGlow and then at width 3 in LightningCore; with flash 0.5
            // the alphas are 0.75 and 0.85.
            float fade = 1.0F - RangesKt.coerceIn((crackProgress - 0.7F) / 0.3F, 0.0F, 1.0F) * 0.35F;
            for (int i = 0; i < 10; i++) {
                float index = i;
                e0 crack = jaggedRadial(center, index * 360.0F / 10 + (float) Math.sin(index * 2.3F) * 9.0F, radius * 0.1F,
                        (0.95F * crackReach + 0.18F) * radius, i, 5);
                g_2.s(scope, crack, t_2.b(CrackGlow, (0.4F * flash + 0.55F) * fade), new c1.k_2(9.0F, 0.0F, 1, 1, 18), 52);
                g_2.s(scope, crack, t_2.b(LightningCore, (flash * 0.3F + 0.7F) * fade), new c1.k_2(3.0F, 0.0F, 1, 1, 18), 52);
            }
        }
        if (flash > 0.0F) {
            // As flash drops from 1 to 0, this layer's radius grows from 0.2·radius to 1.1·radius
            // while its alpha falls from 0.5 to 0.
            g_2.w(scope, t_2.b(Lightning, 0.5F * flash), ((1.0F - flash) * 0.9F + 0.2F) * radius, 0L, null, 124);
            g_2.w(scope, t_2.b(LightningCore, 0.8F * flash), radius * 0.18F, 0L, null, 124);
        }
        for (int i = 0; i < 5; i++) {
            float index = i;
            // Each of the 5 bolts is offset by 0.27 in the flick cycle. decay is positive only
            // while frac(...) is below 0.625. For i=1 and flick=0.1, frac is 0.37, decay 0.408,
            // and intensity 0.166 when flash is 0; bolts under 0.04 are skipped.
            float decay = RangesKt.coerceIn(1.0F - frac(0.27F * index + flick) * 1.6F, 0.0F, 1.0F);
            float intensity = RangesKt.coerceIn(flash * 0.7F + decay * decay, 0.0F, 1.0F);
            if (!(intensity < 0.04F)) {
                float angle = (float) Math.sin(index) * 30.0F + index * 360.0F / 5;
                // Each bolt runs from 1.55·radius in toward 0.35·radius around the center. Its
                // seed i·7 + (int)(3·flick) changes at flick values 1/3 and 2/3, so the zigzag
                // shape jumps between fixed variants.
                e0 bolt = jaggedLine(z0.c_2.g(center, polar(scope, angle, 1.55F * radius)),
                        z0.c_2.g(center, polar(scope, (float) Math.sin(index * 1.7F) * 6.0F + angle, radius * 0.35F)),
                        i * 7 + (int) (3 * flick), 5, radius * 0.13F);
                g_2.s(scope, bolt, t_2.b(Lightning, intensity * 0.55F), new c1.k_2(6.0F, 0.0F, 1, 1, 18), 52);
                g_2.s(scope, bolt, t_2.b(LightningCore, intensity), new c1.k_2(2.0F, 0.0F, 1, 1, 18), 52);
            }
        }
        // Hammer is raised, then slammed down, tilting back to level before impact
        float lift = radius * 0.55F;
        float offsetY;
        if (strike < 0.55F) {
            // With strike 0.275, easeOut(0.5) is 0.75 and offsetY is -0.4125·radius. With strike
            // 0.605, easeIn(0.5) is 0.25 and offsetY is -0.75·lift. tilt goes from -12 at strike 0
            // to 0 at 0.66; at 0.33 it is -6.
            offsetY = -lift * easeOut(strike / 0.55F);
        } else if (strike < 0.66F) {
            offsetY = -lift * (1.0F - easeIn((strike - 0.55F) / 0.110000014F));
        } else {
            offsetY = 0.0F;
        }
        float tilt = strike < 0.66F ? (1.0F - strike / 0.66F) * -12.0F : 0.0F;
        // The offset call here pairs with the negated call at the end. Inside it, i() and a() on
        // drawContext.a() bracket the b(center, tilt) call, and the size read from drawContext.b()
        // is put back with c(previousSize).
        scope.b0().a.d(0.0F, offsetY);
        c1.b_2 drawContext = scope.b0();
        long previousSize = drawContext.b();
        drawContext.a().i();
        drawContext.a.b(center, tilt);
        drawMjolnir(scope, center, 0.72F * radius);
        drawContext.a().a();
        drawContext.c(previousSize);
        scope.b0().a.d(-0.0F, -offsetY);
    }

    private static final void drawPowerIcon(g_2 scope, long color) {
        float centerX = f_2.d(scope.e()) / 2.0F;
        float centerY = f_2.b(scope.e()) / 2.0F;
        float arcRadius = f_2.c(scope.e()) * 0.18F;
        float strokeWidth = f_2.c(scope.e()) * 0.035F;
        // The stem runs from 1.3·r to 0.2·r above center. The arc uses
        // android.graphics.Path.addArc from -60° sweeping 300°, ending at 240°. That leaves a 60°
        // gap centered on 270°, the top in Android's clockwise, y-down angles, where the stem
        // sits. With c = 320, r is 57.6 and the stroke width is 11.2.
        g_2.e0(scope, color, g2.e_2.f(centerX, centerY - 1.3F * arcRadius), g2.e_2.f(centerX, centerY - 0.2F * arcRadius), strokeWidth, 1, 480);
        a1.j_2 path = androidx.compose.ui.graphics.a_2.f();
        float left = centerX - arcRadius;
        float top = centerY - arcRadius;
        float right = centerX + arcRadius;
        float bottom = centerY + arcRadius;
        a1.j_2.a(new z0.d_2(left, top, right, bottom));
        // path.b is created on first use and then reused as the RectF handed to addArc.
        if (path.b == null) {
            path.b = new RectF();
        }
        RectF rectF = path.b;
        Intrinsics.checkNotNull(rectF);
        rectF.set(left, top, right, bottom);
        RectF rectF2 = path.b;
        Intrinsics.checkNotNull(rectF2);
        path.a.addArc(rectF2, -60.0F, 300.0F);
        g_2.s(scope, path, color, new c1.k_2(strokeWidth, 0.0F, 1, 0, 26), 52);
    }

    /**
     * All four corners get the same radius pair built from cornerRadius. The path is drawn once
     * with fillColor and no style, then again with outlineColor and a c1.k_2 whose first value is
     * 3.
     */
    private static final void drawRoundedBlock(g_2 scope, z0.d_2 rect, long fillColor, long outlineColor, float cornerRadius) {
        a1.j_2 path = androidx.compose.ui.graphics.a_2.f();
        long requestedRadius = g2.e_2.a(cornerRadius, cornerRadius);
        float radiusX = z0.a_2.b(requestedRadius);
        float radiusY = z0.a_2.c(requestedRadius);
        float left = rect.a;
        float top = rect.b;
        float right = rect.c;
        float bottom = rect.d;
        long corner = g2.e_2.a(radiusX, radiusY);
        path.b(new z0.e_2(left, top, right, bottom, corner, corner, corner, corner));
        g_2.s(scope, path, fillColor, null, 60);
        g_2.s(scope, path, outlineColor, new c1.k_2(3.0F, 0.0F, 0, 1, 22), 52);
    }

    private static final e0 jaggedLine(long start, long end, int seed, int segments, float amplitude) {
        float dx = z0.c_2.d(end) - z0.c_2.d(start);
        float dy = z0.c_2.e(end) - z0.c_2.e(start);
        float length = (float) Math.hypot(dx, dy);
        float normalY = 0.0F;
        // A zero-length line leaves the normal at (0, 0), which avoids dividing by zero; every
        // point then collapses onto start.
        float normalX = length == 0.0F ? 0.0F : -dy / length;
        if (length != 0.0F) {
            normalY = dx / length;
        }
        a1.j_2 path = androidx.compose.ui.graphics.a_2.f();
        path.d(z0.c_2.d(start), z0.c_2.e(start));
        // Only interior points are offset, and the end point is added exactly, so the line always
        // meets end. With segments 5, the offsets fall at fractions 0.2, 0.4, 0.6 and 0.8,
        // weighted 0.64, 0.88, 0.88 and 0.64. With segments of 1 or less, the result is a straight
        // segment.
        for (int step = 1; step < segments; step++) {
            float stepValue = step;
            float fraction = stepValue / segments;
            float wave = (float) Math.sin(stepValue * 78.233F + seed * 12.9898F) * amplitude;
            // Offsets are strongest in the middle of the line
            float offset = (1.0F - Math.abs(fraction - 0.5F) * 1.2F) * wave;
            path.c(normalX * offset + (dx * fraction + z0.c_2.d(start)), offset * normalY + (fraction * dy + z0.c_2.e(start)));
        }
        path.c(z0.c_2.d(end), z0.c_2.e(end));
        return path;
    }

    /**
     * The path starts at innerRadius along angle, given in degrees. Unlike jaggedLine, the last
     * point is also wobbled sideways along (-sin, cos), by up to 0.16 of the span. With inner 16
     * and outer 142.8, the wobble reaches about 20.3.
     */
    private static final e0 jaggedRadial(long center, float angle, float innerRadius, float outerRadius, int seed, int segments) {
        double radians = Math.toRadians(angle);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float negSin = -sin;
        a1.j_2 path = androidx.compose.ui.graphics.a_2.f();
        path.d(cos * innerRadius + z0.c_2.d(center), sin * innerRadius + z0.c_2.e(center));
        for (int step = 1; step <= segments; step++) {
            float stepValue = step;
            float span = outerRadius - innerRadius;
            float distance = stepValue / segments * span + innerRadius;
            float wobble = span * 0.16F * (float) Math.sin(stepValue * 41.3F + seed * 9.17F);
            path.c(negSin * wobble + (cos * distance + z0.c_2.d(center)), wobble * cos + (distance * sin + z0.c_2.e(center)));
        }
        return path;
    }

    /**
     * Returns an offset from the origin, not an absolute point; callers add it to the center with
     * z0.c_2.g. angle is in degrees.
     */
    private static final long polar(g_2 scope, float angle, float distance) {
        double radians = Math.toRadians(angle);
        return g2.e_2.f((float) (Math.cos(radians) * distance), (float) (Math.sin(radians) * distance));
    }

    private static final float easeIn(float f) {
        return f * f;
    }

    /**
     * easeOut(0.5) is 0.75; easeIn(0.5) is 0.25.
     */
    private static final float easeOut(float f) {
        return 1.0f - ((1.0f - f) * (1.0f - f));
    }

    /**
     * Uses floor, so negative inputs wrap into [0, 1): frac(-0.3) is 0.7 and frac(1.37) is 0.37.
     */
    private static final float frac(float f) {
        return f - ((float) Math.floor(f));
    }
}
