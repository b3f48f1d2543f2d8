package com.renrivan.vpn;

import android.content.Context;
import android.content.SharedPreferences;

import g4.c_2;
import g4.d_2;
import g4.f_2;

import h4.h_2;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import w2.i_2;

/** Распаковка конверта meln:// (AES-GCM 256). */
public final class MelnEnvelope {
    public static final MelnEnvelope INSTANCE = new MelnEnvelope();

    /**
     * Compared case-sensitively with the trimmed input; the text after it must be URL-safe Base64
     * without padding.
     */
    public static final String PREFIX = "meln://v2.";

    public static final String PREFS_NAME = "renrivan_envelope";
    public static final String KEY_RULES_URL = "rules_url";
    public static final String KEY_UPDATE_URL = "update_url";

    /** 32-байтный ключ AES-256. */
    private static final byte[] KEY = new byte[32];
    public static final int $stable = 8;

    private MelnEnvelope() {}

    /**
     * Checks only the prefix, so a true result does not mean unwrap will decrypt the input.
     */
    public boolean looksLikeEnvelope(String raw) {
        return StringsKt.startsWith(StringsKt.trim(raw).toString(), PREFIX, false);
    }

    /**
     * Any failure, such as bad Base64, a short blob or a failed tag check, returns the input's
     * trimmed form unchanged, so failure and non-envelope look the same.
     */
    public String unwrap(String raw) {
        String v = StringsKt.trim(raw).toString();
        if (!StringsKt.startsWith(v, PREFIX, false)) {
            return v;
        }
        try {
            byte[] blob = android.util.Base64.decode(StringsKt.removePrefix(v, PREFIX),
                    android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
            // The blob holds a 12-byte nonce, then the ciphertext, then a 16-byte tag, so it needs
            // at least 29 bytes; a 29-byte blob yields one byte of plaintext.
            if (blob.length <= 12 + 16) {
                throw new IllegalArgumentException("конверт слишком короткий");
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The 128 is the tag length in bits, and the nonce is blob[0..12); doFinal reads the
            // ciphertext and tag after it and throws if the tag does not verify.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"),
                    new GCMParameterSpec(128, blob, 0, 12));
            byte[] plain = cipher.doFinal(blob, 12, blob.length - 12);
            return new String(plain, Charsets.UTF_8);
        } catch (Exception e) {
            return v;
        }
    }

    /**
     * Directives are stored and stripped only if unwrap produced different text. Otherwise raw's
     * trimmed form comes back as is.
     */
    public String unwrapAndRemember(Context context, String raw) {
        String plain = unwrap(raw);
        if (plain.equals(StringsKt.trim(raw).toString())) {
            return plain;
        }
        // With a null context nothing is stored, but the directives are still stripped from the
        // returned text.
        if (context != null) {
            SharedPreferences.Editor edit = context
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            MelnEnvelope env = INSTANCE;
            String rules = env.directive("rules", plain);
            // An absent or empty directive leaves any value stored earlier in place.
            if (rules != null) {
                edit.putString(KEY_RULES_URL, rules);
            }
            String update = env.directive("update", plain);
            if (update != null) {
                edit.putString(KEY_UPDATE_URL, update);
            }
            edit.apply();
        }
        return stripDirectives(plain);
    }

    /**
     * Walks the strings obtained from text, with DirectiveLineTrim as the transform; the first
     * string that starts with name= decides the result, even when its value is empty and a later
     * string would match. With name rules, "rules=  abc " gives "abc" and "rules=" gives null.
     * Name rule does not match "rules=abc", because the prefix tested is rule=.
     */
    public String directive(String name, String text) {
        f_2 lines = h_2.y2(text);
        DirectiveLineTrim trim = DirectiveLineTrim.INSTANCE;
        Intrinsics.checkNotNullParameter(trim, "transform");
        Iterator iterator = new f_2(lines, trim).iterator();
        while (iterator.hasNext()) {
            String line = (String) iterator.next();
            if (!StringsKt.startsWith(line, name + "=", false)) {
                continue;
            }
            String value = StringsKt.trim(StringsKt.removePrefix(line, name + "=")).toString();
            if (value == null || value.isEmpty()) {
                return null;
            }
            return value;
        }
        return null;
    }

    /**
     * Applies StripLineTrim as the transform and NonDirectiveLine as the predicate to the strings
     * from text, then joins the results. The counter puts a newline before every element but the
     * first, so no newline leads or trails.
     */
    public String stripDirectives(String text) {
        f_2 lines = h_2.y2(text);
        StripLineTrim trim = StripLineTrim.INSTANCE;
        Intrinsics.checkNotNullParameter(trim, "transform");
        f_2 sequence = new f_2(lines, trim);
        NonDirectiveLine predicate = NonDirectiveLine.INSTANCE;
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        d_2 filtered = new d_2(sequence, true, predicate);
        StringBuilder builder = new StringBuilder();
        builder.append((CharSequence) "");
        int count = 0;
        c_2 walk = new c_2(filtered);
        while (walk.hasNext()) {
            Object element = walk.next();
            count++;
            if (count > 1) {
                builder.append((CharSequence) "\n");
            }
            i_2.R(builder, element, null);
        }
        builder.append((CharSequence) "");
        String strippedText = builder.toString();
        Intrinsics.checkNotNullExpressionValue(strippedText, "toString(...)");
        return strippedText;
    }
}
