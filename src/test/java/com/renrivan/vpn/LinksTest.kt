package com.renrivan.vpn

import android.content.Context
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.zip.DeflaterOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

const val UUID = "11111111-2222-3333-4444-555555555555"
const val VLESS = "vless://$UUID@vpn.example.com:443?type=tcp&security=reality&sni=www.example.org&pbk=Zm9vYmFy&sid=ab12#My%20Srv"
/**
 * Once parsed, this config is expected to report isAmnezia and endpoint port 51820.
 */
const val CONF = "[Interface]\nPrivateKey = AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=\nAddress = 10.8.0.2/32\nJc = 4\n" +
    "[Peer]\nPublicKey = BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB=\nEndpoint = vpn.example.com:51820"

/** An Amnezia vpn:// link: qCompress (4-byte size + zlib) of the JSON, base64url. */
fun amneziaLink(description: String, conf: String): String {
    // last_config holds the inner JSON as a string, so the config text sits one JSON encoding
    // deeper.
    val json = JSONObject().put("description", description)
        .put("containers", JSONArray().put(JSONObject().put("awg", JSONObject().put("last_config", JSONObject().put("config", conf).toString()))))
        .toString().toByteArray()
    val zlib = ByteArrayOutputStream().also { DeflaterOutputStream(it).use { z -> z.write(json) } }.toByteArray()
    // A 4-byte big-endian length of the uncompressed JSON comes first; 200 JSON bytes give 00 00
    // 00 C8.
    val payload = ByteBuffer.allocate(4 + zlib.size).putInt(json.size).put(zlib).array()
    return "vpn://" + Base64.encodeToString(payload, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}

/** A meln://v2. envelope sealed under the key the tree carries. */
fun envelope(plain: String): String {
    // A fixed nonce of 0 to 11, so the same text always seals to the same envelope.
    val nonce = ByteArray(12) { it.toByte() }
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(ByteArray(32), "AES"), GCMParameterSpec(128, nonce))
    // The blob is the 12-byte nonce followed by the ciphertext, which doFinal ends with the
    // 16-byte tag.
    val blob = nonce + cipher.doFinal(plain.toByteArray())
    return MelnEnvelope.PREFIX + Base64.encodeToString(blob, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}

@RunWith(RobolectricTestRunner::class)
class LinksTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun invalid(raw: String) {
        assertThrows(IllegalArgumentException::class.java) { ConnectionLink.parse(raw) }
    }

    @Test
    fun melnLinkParsesAndRoundTripsThroughToUri() {
        // The renew value is percent-encoded with its own ?, & and = inside, and it must come out
        // decoded exactly once.
        val link = ConnectionLink.parse("meln://$UUID@srv.example.com:8443?tls=0&plain=1&renew=https%3A%2F%2Fpay.example.com%2Fr%3Fa%3D1%26b%3D2&expires=2030-01-02#Home%20Srv")
        val meln = (link as ConnectionLink.Meln).link
        // The stable id is uuid@host:port and leaves out the name.
        assertEquals("$UUID@srv.example.com:8443", link.stableId)
        assertEquals("Home Srv", link.displayName)
        assertFalse(meln.tls)
        assertTrue(meln.plain)
        assertEquals("https://pay.example.com/r?a=1&b=2", link.renewUrl)
        assertEquals(meln, MelnLink.parse(meln.toUri()))
        // A share link carries the server in its link parameter; without it there is no server.
        val share = ConnectionLink.parse("https://share.example.com/s?link=" + java.net.URLEncoder.encode(meln.toUri(), "UTF-8"))
        assertEquals(link, share)
        invalid("https://share.example.com/s?x=1")
        // A user part that is not a full UUID is refused, and so is a missing port.
        invalid("meln://short@srv.example.com:8443")
        invalid("meln://$UUID@srv.example.com")
    }

    @Test
    fun vlessRealityAndXhttpParse() {
        val reality = ConnectionLink.parse(VLESS) as ConnectionLink.Vless
        assertEquals("My Srv", reality.displayName)
        assertEquals("Zm9vYmFy", reality.link.publicKey)
        val xhttp = ConnectionLink.parse("vless://$UUID@x.example.com:443?type=xhttp&security=tls&sni=x.example.com&path=%2Fp")
        // With no fragment, the display name falls back to the host.
        assertEquals("x.example.com", xhttp.displayName)
        // A plain link keeps its + and percent-encoded separators.
        assertEquals("R&D+Lab", ConnectionLink.parse("vless://$UUID@x.example.com:443?type=xhttp&security=tls&sni=x.example.com&path=%2Fp#R%26D+Lab").displayName)
        // Encoded once more, the link still parses.
        assertEquals(reality, ConnectionLink.parse(java.net.URLEncoder.encode(VLESS, "UTF-8")))
        // The ws transport is refused, as are reality parameters under security=tls and an xhttp
        // link with no path.
        invalid(VLESS.replace("type=tcp", "type=ws"))
        invalid(VLESS.replace("security=reality", "security=tls"))
        invalid("vless://$UUID@x.example.com:443?type=xhttp&security=tls&sni=x.example.com")
    }

    @Test
    fun hysteria2AndHy2Parse() {
        val hy = ConnectionLink.parse("hysteria2://s3cret@hy.example.com:8443/?sni=cdn.example.com#HY") as ConnectionLink.Hysteria2
        // hysteria2 links also get the hy2: prefix in their stable id.
        assertEquals("hy2:hy.example.com:8443", hy.stableId)
        assertEquals("cdn.example.com", hy.link.sni)
        // In user:pass form, the part before the colon is taken as the password, and peer serves
        // as the SNI.
        val short = ConnectionLink.parse("hy2://u:x@203.0.113.7:443?peer=cdn.example.org") as ConnectionLink.Hysteria2
        assertEquals("u", short.link.password)
        assertEquals("cdn.example.org", short.link.sni)
        // In the user part, + stays literal, while %2F and %40 decode to / and @.
        val plus = ConnectionLink.parse("hy2://pa+ss%2Fw%40rd@hy.example.com:8443#P") as ConnectionLink.Hysteria2
        assertEquals("pa+ss/w@rd" to "hy.example.com", plus.link.password to plus.link.host)
        invalid("hy2://@h.example.com:1")
        invalid("hy2://p@h.example.com")
    }

    @Test
    fun wireguardConfAwgLinkAndAmneziaParse() {
        // A leading "# Name =" line supplies the display name.
        val conf = ConnectionLink.parse("# Name = Home\n$CONF") as ConnectionLink.Awg
        assertEquals("Home", conf.displayName)
        assertTrue(conf.link.isAmnezia)
        assertEquals(51820, conf.endpointPort)
        // The private key sits in the user part, and the peer key, address and jc sit in the
        // query; jc becomes a Jc line.
        val awg = ConnectionLink.parse("awg://AAAA@wg.example.com:51820?publickey=BBBB&address=10.0.0.2/32&jc=3#Office") as ConnectionLink.Awg
        assertEquals("Office", awg.displayName)
        assertTrue(awg.link.confText.contains("Jc = 3"))
        // The description is trimmed and then written into the config as its name header.
        val amnezia = ConnectionLink.parse(amneziaLink(" Home ", CONF)) as ConnectionLink.Awg
        assertEquals("Home", amnezia.displayName)
        assertTrue(amnezia.link.confText.startsWith("# Name = Home\n"))
        // A config without an Endpoint line is refused, and so is a link without publickey.
        invalid(CONF.replace("Endpoint", "Nowhere"))
        invalid("awg://AAAA@wg.example.com:51820?address=10.0.0.2/32")
        // Keys with + / = come percent-encoded and are kept byte for byte.
        val key = "yAnz5TF+lXXJte14tji3zlMNq/hd2rYUIgJBgB3fBmk="
        val peer = "xTIBA5rboUvnH4+htodjb6e697QjLERt1NAB4mZq/Dg="
        // Both schemes must decode %2B, %2F and %3D back to the exact key text.
        for (scheme in listOf("wireguard", "awg")) {
            val wg = ConnectionLink.parse("$scheme://${URLEncoder.encode(key, "UTF-8")}@wg.oslo.test:51820?publickey=" +
                "${URLEncoder.encode(peer, "UTF-8")}&address=10.8.0.2/32#Oslo%20WG") as ConnectionLink.Awg
            assertEquals("Oslo WG", wg.displayName)
            assertTrue(wg.link.confText.contains("PrivateKey = $key\n") && wg.link.confText.contains("PublicKey = $peer\n"))
        }
        invalid("vpn://not*base64")
    }

    @Test
    fun envelopeOpensAndRemembersItsDirectives() {
        // The envelope holds a link line followed by rules= and update= lines; parsing with a
        // context opens it and stores both URLs.
        val link = ConnectionLink.parse(envelope("$VLESS\nrules=https://example.com/r.json\nupdate=https://example.com/u.json"), context)
        assertEquals("My Srv", link.displayName)
        val prefs = context.getSharedPreferences(MelnEnvelope.PREFS_NAME, Context.MODE_PRIVATE)
        assertEquals("https://example.com/u.json", prefs.getString(MelnEnvelope.KEY_UPDATE_URL, null))
        assertEquals("https://example.com/r.json", prefs.getString(MelnEnvelope.KEY_RULES_URL, null))
    }

    @Test
    fun unopenableEnvelopeIsLeftAsItIsAndRejected() {
        // A string that is not an envelope comes back trimmed.
        assertEquals(VLESS, MelnEnvelope.INSTANCE.unwrap("  $VLESS "))
        // Replacing the last four characters corrupts the sealed data, so unwrap cannot open it
        // and returns it unchanged.
        val bad = envelope(VLESS).dropLast(4) + "AAAA"
        assertEquals(bad, MelnEnvelope.INSTANCE.unwrap(bad))
        invalid(bad)
        // The prefix alone, with nothing after it, is refused.
        invalid("meln://v2.")
    }
}
