package com.renrivan.vpn;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Распознаёт ссылку Amnezia ({@code vpn://...}) и достаёт из неё WireGuard/AmneziaWG
 * конфиг в обычном виде.
 *
 * Формат ссылки:
 *   vpn://<base64url(payload)>
 *   payload: [4 байта big-endian = размер распакованных данных][zlib-поток]
 *   в распакованном JSON → containers[] → container.awg (или wireguard) →
 *   last_config / config → конфиг wg-quick.
 */
public final class AmneziaVpnLink {

    public static final int $stable = 0;
    public static final AmneziaVpnLink INSTANCE = new AmneziaVpnLink();

    /** {@code true}, если строка похожа на ссылку Amnezia. */
    public final boolean looksLikeAmneziaVpn(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        // Trimmed first, so surrounding whitespace does not stop the prefix from matching.
        String r = StringsKt.trim(raw).toString();
        return StringsKt.startsWith(r, "vpn://", false);
    }

    /**
     * Разворачивает ссылку {@code vpn://...} в текст обычного wg-quick конфига.
     *
     * @param vpnLink строка, начинающаяся с {@code vpn://}
     * @return текст конфига (с блоками [Interface]/[Peer])
     * @throws IllegalArgumentException если ссылка повреждена или в ней нет подходящего контейнера
     */
    public final String toAwgConf(String vpnLink) {
        Intrinsics.checkNotNullParameter(vpnLink, "raw");
        String s = StringsKt.trim(vpnLink).toString();
        String b64 = StringsKt.removePrefix(s, "vpn://");
        byte[] raw;
        try {
            // Any decode failure becomes IllegalArgumentException, the one exception type this
            // method throws for a bad link.
            raw = Base64.decode(b64, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad vpn:// base64: " + e.getMessage());
        }
        Intrinsics.checkNotNull(raw);
        // The 4-byte length header and the zlib stream are unpacked here.
        String json = decodeQCompress(raw);

        JSONObject root;
        try {
            root = new JSONObject(json);
        } catch (Exception e) {
            throw new IllegalArgumentException("vpn:// payload is not JSON: " + e.getMessage());
        }

        // A missing description gives "", and then no name line is added.
        String description = root.optString("description", "");
        Intrinsics.checkNotNullExpressionValue(description, "optString(...)");
        String serverName = StringsKt.trim(description).toString();
        // Null both when the key is absent and when it is not an array.
        JSONArray containers = root.optJSONArray("containers");
        if (containers == null) {
            throw new IllegalArgumentException("vpn:// has no containers");
        }

        // The first container with a usable awg or wireguard config wins. Non-object entries and
        // containers without config are skipped rather than failing.
        int n = containers.length();
        for (int i = 0; i < n; i++) {
            JSONObject container = containers.optJSONObject(i);
            if (container == null) {
                continue;
            }

            // AmneziaWG-ключ называется "awg", обычному WireGuard — "wireguard".
            JSONObject part = container.optJSONObject("awg");
            // awg is preferred when a container carries both sections.
            if (part == null) {
                part = container.optJSONObject("wireguard");
            }
            if (part == null) {
                continue;
            }

            String conf = extractConf(part);
            if (conf != null) {
                // The name goes in as a wg-quick comment line, e.g. description " Home " gives "#
                // Name = Home\n[Interface]...".
                return serverName.length() > 0 ? "# Name = " + serverName + "\n" + conf : conf;
            }
        }
        throw new IllegalArgumentException("vpn:// has no AmneziaWG/WireGuard container (unsupported protocol)");
    }

    /**
     * Достаёт текст wg-quick конфига из JSON-раздела {@code awg}/{@code wireguard}.
     * В свежих ссылках конфиг лежит в {@code last_config} как JSON-строка
     * ({@code {"config": "[Interface]..."}}), в старых — сразу в поле {@code config}.
     */
    private String extractConf(JSONObject part) {
        // last_config is tried first. A blank, non-JSON or config-less last_config falls through
        // to the direct config field.
        String lastConfig = part.optString("last_config", "");
        Intrinsics.checkNotNull(lastConfig);
        if (!StringsKt.isBlank(lastConfig)) {
            try {
                JSONObject decoded = new JSONObject(lastConfig);
                String conf = decoded.optString("config", "");
                Intrinsics.checkNotNull(conf);
                if (!StringsKt.isBlank(conf)) {
                    return conf;
                }
            } catch (Exception ignored) {
                // last_config не JSON — пробуем поле config.
            }
        }
        String direct = part.optString("config", "");
        Intrinsics.checkNotNull(direct);
        if (!StringsKt.isBlank(direct)) {
            return direct;
        }
        // Null tells the caller to try the next container.
        return null;
    }

    /**
     * Распаковывает payload ссылки: первые 4 байта — big-endian размер
     * распакованных данных (подсказка для начального размера буфера), дальше zlib-поток.
     */
    private String decodeQCompress(byte[] data) {
        // At least the 4-byte size header plus one byte of zlib data is needed.
        if (data.length < 5) {
            throw new IllegalArgumentException("vpn:// blob too short");
        }
        // Big-endian, e.g. 00 00 10 00 gives 4096. A set top bit gives a negative int.
        int expectedSize = (data[0] & 0xff) << 24 | (data[1] & 0xff) << 16 | (data[2] & 0xff) << 8 | data[3] & 0xff;
        Inflater inflater = new Inflater();
        inflater.setInput(data, 4, data.length - 4);
        // The header only sizes the initial buffer. Values outside 1 byte..8 MiB, including
        // negatives, fall back to 4096, so the header cannot force a huge allocation.
        ByteArrayOutputStream out = new ByteArrayOutputStream(
                expectedSize >= 1 && expectedSize <= 8 * 1024 * 1024 ? expectedSize : 4096);
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // A truncated stream or one needing a preset dictionary returns 0 forever.
                // Breaking keeps what was inflated so far instead of looping.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, count);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("vpn:// zlib inflate failed: " + e.getMessage());
        } finally {
            // Frees the inflater's native memory on success and on failure.
            inflater.end();
        }
        // Malformed UTF-8 bytes are replaced, not rejected.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private AmneziaVpnLink() {
    }
}
