/*
 * Checks the CollectionUtils helpers. The typed SharedPreferences helpers write and read a value
 * chosen by its Kotlin class, and the collection helpers cover size, map capacity and join. The
 * preference test writes through one editor and commits once before reading back.
 */
package app.live.room.setup.broadcaster;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionUtilsTest {

    @Test
    public void aTypedPreferenceValueReadsBackAsItsTypeAndAnAbsentOneAsTheDefault() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("typed", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // The Kotlin class chooses the typed write. SharedPreferences has no double type, yet the
        // read-back equality shows that 0.25 survives the round trip.
        CollectionUtils.putValue(editor, Reflection.getOrCreateKotlinClass(Integer.class), 7, "i");
        CollectionUtils.putValue(editor, Reflection.getOrCreateKotlinClass(Double.class), 0.25d, "d");
        CollectionUtils.putValue(editor, Reflection.getOrCreateKotlinClass(String.class), "x", "s");
        editor.commit();

        assertEquals(Integer.valueOf(7), CollectionUtils.readValue(prefs, Reflection.getOrCreateKotlinClass(Integer.class), 0, "i"));
        assertEquals(Double.valueOf(0.25d), CollectionUtils.readValue(prefs, Reflection.getOrCreateKotlinClass(Double.class), 0d, "d"));
        assertEquals("x", CollectionUtils.readValue(prefs, Reflection.getOrCreateKotlinClass(String.class), "", "s"));
        // The key none was never written, so the default 5 comes back as a Long.
        assertEquals(Long.valueOf(5L), CollectionUtils.readValue(prefs, Reflection.getOrCreateKotlinClass(Long.class), 5L, "none"));
    }

    @Test
    public void sizesAndCapacitiesFollowTheStandardLibrary() {
        assertEquals(3, CollectionUtils.collectionSizeOrDefault(new HashSet<>(Arrays.asList(1, 2, 3)), 10));
        Iterable<Integer> notACollection = () -> Arrays.asList(1).iterator();
        // An Iterable that is not a Collection has no known size, so the default 10 is returned.
        assertEquals(10, CollectionUtils.collectionSizeOrDefault(notACollection, 10));
        assertEquals(1, CollectionUtils.mapCapacity(0));
        // Below 3 the capacity is the count plus one, so 0 gives 1. Above that it is count / 0.75
        // + 1, so 12 gives 16 + 1 = 17.
        assertEquals(17, CollectionUtils.mapCapacity(12));
        assertEquals("a,b", CollectionUtils.join(",", Arrays.asList("a", "b")));
    }
}
