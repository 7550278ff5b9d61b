/*
 * Builds a LiveUserInfo from specs packed by buildSpecs. It then changes level, contribution rank,
 * role and admin one at a time and checks that values set earlier still read back.
 */
package fm.welvilin.live.model.data.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LiveUserInfoTest {

    /** The feature bits: level, contribution rank, admin and broadcaster each change alone. */
    @Test
    public void eachFeatureChangesWithoutTouchingTheOthers() {
        // buildSpecs(12, 3, true) reads back as level 12, rank 3 and admin true.
        LiveUserInfo user = new LiveUserInfo(7, "ann", LiveUserInfo.Companion.buildSpecs(12, 3, true), null);
        assertEquals(12, user.getUserLevel());
        assertEquals(3, user.getContributionRank());
        assertTrue(user.isAdmin());

        user.setContributionRank(1);
        assertEquals(1, user.getContributionRank());
        // Rank 0 reads back as 0, not as an unchanged 1.
        user.setContributionRank(0);
        assertEquals(0, user.getContributionRank());
        user.setUserLevel(5);
        assertEquals(5, user.getUserLevel());
        // setRole(true) reads back through isBroadcaster.
        user.setRole(true);
        user.setAdmin(false);
        assertFalse(user.isAdmin());
        assertTrue(user.isBroadcaster());
        assertEquals(5, user.getUserLevel());
        assertEquals(0, user.getContributionRank());
    }
}
