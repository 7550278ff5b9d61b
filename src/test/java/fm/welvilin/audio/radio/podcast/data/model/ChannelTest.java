/*
 * Parses channels as the server sends them and checks isChannelLock against purchase lists. A
 * premium channel stays locked unless the list holds its internal_product_id, and a channel
 * without payment info is never locked.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.net.GsonUtil;
import purchase.PurchaseListState;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    private static Channel parse(String json) {
        // Uses the app's shared Gson, so the JSON field names map as they do in the app.
        return GsonUtil.Companion.getGson().fromJson(json, Channel.class);
    }

    @Test
    public void aPaidChannelStaysLockedUntilItsProductIsBought() {
        // as the server sends a premium channel
        Channel paid = parse("{\"cid\":\"c7\",\"title\":\"Paid\",\"internal_product_id\":\"ch.c7\","
                + "\"payment_info\":{\"premium\":true,\"products\":[]}}");
        assertTrue(paid.isChannelLock(new PurchaseListState(new ArrayList<>())));
        assertTrue(paid.isChannelLock(new PurchaseListState(Arrays.asList("ch.other"))));
        assertTrue(paid.isChannelLock(new PurchaseListState(true)));
        // Only a list that contains ch.c7, the channel's internal_product_id, unlocks it; other
        // entries are ignored.
        assertFalse(paid.isChannelLock(new PurchaseListState(Arrays.asList("ch.other", "ch.c7"))));
    }

    @Test
    public void aFreeChannelIsNeverLocked() {
        Channel free = parse("{\"cid\":\"c8\",\"title\":\"Free\"}");
        assertFalse(free.isChannelLock(new PurchaseListState(new ArrayList<>())));
    }
}
