/*
 * Checks that SubscriptionStore keeps what it is given and that SubscriptionFetcher parses feed
 * bodies. Most checks write through one SubscriptionStore and read back through a new instance on
 * the same context, so a check passes only if the data reached storage. Sources enter through
 * applySource with a Result built by parseBody, the same way a fetched feed does.
 */
package com.renrivan.vpn

import android.content.Context
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    /**
     * Robolectric gives each test a fresh application, so entries stored by one test are not seen
     * by the next.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val hy2 = "hy2://p@hy.example.com:443#HY"
    private val meln = "meln://$UUID@m.example.com:443?expires=2001-01-01#M"

    @Test
    fun storeKeepsItsEntriesAcrossInstances() {
        val store = SubscriptionStore(context)
        val first = store.add(VLESS)
        assertTrue(first.isActive)
        store.add(hy2)
        store.add(meln)
        val url = "https://sub.example.com/s"
        val source = store.applySource(url, SubscriptionFetcher.Result(SubscriptionFetcher.parseBody("$hy2\n$CONF\nhy2://q@other.example.com:443"), "Feed", null))
        assertEquals("Feed", source.name)

        val reopened = SubscriptionStore(context)
        // The first entry is My Srv from VLESS. The list holds only four entries, so the feed's
        // copy of hy2 joined the one added by hand instead of doubling it, and it now sorts with
        // the feed after M.
        assertEquals(listOf("M", "HY", "other.example.com"), reopened.getAll().map { it.displayName }.drop(1))
        assertEquals(listOf(url), reopened.getSources().map { it.url })
        assertTrue(reopened.getAll().first { it.displayName == "M" }.isExpired)
        // Makes one of the feed's own entries active by its stable id, so removing the source must
        // move the active mark.
        reopened.setActive("hy2:other.example.com:443")
        reopened.removeSource(url)
        // The active server went with its source, so the first remaining one takes over.
        val left = SubscriptionStore(context).getAll()
        assertEquals(listOf("My Srv", "M"), left.map { it.displayName })
        assertTrue(left[0].isActive)
        // Removing the active entry leaves only M, which must take the active mark, and no source
        // is left.
        SubscriptionStore(context).remove(left[0].stableId)
        assertEquals(listOf(true), SubscriptionStore(context).getAll().map { it.isActive })
        assertTrue(SubscriptionStore(context).getSources().isEmpty())
    }

    @Test
    fun entriesReadBackAsTheyWereAdded() {
        val store = SubscriptionStore(context)
        val names = listOf(
            store.add("wireguard://AAAA@wg.example.com:51820?publickey=BBBB&address=10.0.0.2/32#Office"),
            store.add(VLESS.replace("#My%20Srv", "#50%25off")),
            store.add(meln.replace("?expires=2001-01-01", "?sni=front.example.com&renew=https%3A%2F%2Fr.example.com")),
        ).map { it.displayName to it.stableId }
        // A new instance must return exactly the names and stable ids that add returned, so
        // escapes such as %25 and the encoded renew URL have to survive a write and a read
        // unchanged.
        assertEquals(names, SubscriptionStore(context).getAll().map { it.displayName to it.stableId })
        assertEquals("Office", names[0].first)
    }

    @Test
    fun subscriptionBodiesParsePlainAndBase64() {
        val body = "#comment\n$VLESS\n$hy2\nnot a link\nhttps://nowhere.example.com/x"
        assertEquals(listOf("My Srv", "HY"), SubscriptionFetcher.parseBody(body).map { it.displayName })
        // Base64.DEFAULT breaks lines every 76 characters, so decoding must accept line breaks
        // inside the text.
        val encoded = Base64.encodeToString(body.toByteArray(), Base64.DEFAULT)
        assertEquals(listOf("My Srv", "HY"), SubscriptionFetcher.parseBody(encoded).map { it.displayName })
        // "?>" in the text encodes to "Pz4", then "-" and "_" only in the URL-safe alphabet.
        val urlSafe = Base64.encodeToString("$hy2?>?>?>\n$VLESS".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        assertTrue(urlSafe.contains('-') || urlSafe.contains('_'))
        assertEquals(listOf("HY?>?>?>", "My Srv"), SubscriptionFetcher.parseBody(urlSafe).map { it.displayName })
        assertTrue(SubscriptionFetcher.parseBody("<html>no links</html>").isEmpty())
        // The expire field is read in seconds and returned in milliseconds: 1767225600 becomes
        // 1767225600000. An expire of zero gives null.
        assertEquals(1767225600000L, SubscriptionFetcher.parseUserInfoExpire("upload=1; download=2; expire=1767225600"))
        assertNull(SubscriptionFetcher.parseUserInfoExpire("expire=0"))
    }
}
