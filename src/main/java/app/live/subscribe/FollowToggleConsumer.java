/*
 * Handles the Boolean result of a follow or unfollow request made from the follow list screen. On
 * true, the new state is the opposite of isFollow. The toggled user's cached follower count moves
 * one step in that direction, and so does the following count of the entry cached under null keys;
 * both are written back to the cache. The adapter row for that user then has its followed flag
 * flipped and is redrawn. A false result changes nothing.
 */
package app.live.subscribe;

import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.data.account.SocialData;
import fm.welvilin.live.model.data.info.SocialUser;
import fm.welvilin.live.ui.personal.FollowListActivity;
import fm.welvilin.live.ui.personal.FollowUserAdapter;

import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class FollowToggleConsumer implements Consumer<Boolean> {
    public final FollowListActivity activity;
    public final SocialUser user;
    /**
     * Follow state before the toggle; the state applied is its negation.
     */
    public final boolean isFollow;

    public FollowToggleConsumer(FollowListActivity followListActivity, SocialUser socialUser, boolean z) {
        this.activity = followListActivity;
        this.user = socialUser;
        this.isFollow = z;
    }

    public final void accept(Boolean bool) {
        Intrinsics.checkExpressionValueIsNotNull((Object) bool, "it");
        // Only a true result touches the caches and the list.
        if (bool.booleanValue()) {
            int suid = this.user.getSuid();
            boolean z = !this.isFollow;
            LiveDataManager liveDataManager = this.activity.liveDataManager;
            // liveDataManager is a late-initialized activity field, so reading it before it is
            // assigned throws instead of yielding null; it is read again before each cache call.
            if (liveDataManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("liveDataManager");
                throw null;
            }
            // Update the cached follower count of the toggled user
            SocialData socialDataFromCache = liveDataManager.getSocialDataFromCache(Integer.valueOf(suid), null);
            // A cache miss for this suid skips both the count change and the save.
            if (socialDataFromCache != null) {
                // Example: with isFollow false the user is now followed, so a cached count of 10
                // becomes 11; with isFollow true it becomes 9, and a count of 0 becomes -1.
                socialDataFromCache.setFollowersCount(z ? socialDataFromCache.getFollowersCount() + 1 : socialDataFromCache.getFollowersCount() - 1);
                liveDataManager = this.activity.liveDataManager;
                if (liveDataManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("liveDataManager");
                    throw null;
                }
                liveDataManager.saveSocialDataToCache(Integer.valueOf(suid), null, socialDataFromCache);
            }
            liveDataManager = this.activity.liveDataManager;
            if (liveDataManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("liveDataManager");
                throw null;
            }
            // Update the cached following count of the current account
            socialDataFromCache = liveDataManager.getSocialDataFromCache(null, null);
            if (socialDataFromCache != null) {
                // Same direction rule as above, applied to the following count of the entry stored
                // under null keys.
                socialDataFromCache.setFollowingCount(z ? socialDataFromCache.getFollowingCount() + 1 : socialDataFromCache.getFollowingCount() - 1);
                liveDataManager = this.activity.liveDataManager;
                if (liveDataManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("liveDataManager");
                    throw null;
                }
                liveDataManager.saveSocialDataToCache(null, null, socialDataFromCache);
            }
            FollowUserAdapter followAdapter = this.activity.getFollowAdapter();
            int suid2 = this.user.getSuid();
            boolean z2 = !this.isFollow;
            List data = followAdapter.getData();
            Intrinsics.checkExpressionValueIsNotNull((Object) data, "data");
            Iterator it = data.iterator();
            // Linear search for the first row whose suid equals the user's; i ends as that row's
            // index, or -1 when no row matches.
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                if (((SocialUser) it.next()).getSuid() == suid2) {
                    break;
                }
                i++;
            }
            // If the user is not in the loaded rows, only the caches change.
            if (i != -1) {
                ((SocialUser) followAdapter.getData().get(i)).setFollowed(z2);
                // Notifying one position redraws just that row rather than rebinding the whole
                // list.
                followAdapter.notifyItemChanged(i);
            }
        }
    }
}
