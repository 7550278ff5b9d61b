package fm.welvilin.live.ui.room.listener;

import fm.welvilin.live.model.data.topfans.LiveUser;

import java.util.Comparator;

/**
 * Orders users by contribution, highest first; among users without any
 * contribution the account's own user comes first.
 */
public final class ContributionComparator<T> implements Comparator<LiveUser> {

    public final int accountSuid;
    public ContributionComparator(int accountSuid) {
        this.accountSuid = accountSuid;
    }

    @Override
    public int compare(LiveUser o1, LiveUser o2) {
        // Higher contribution sorts first: compare(10, 3) returns 3 − 10 = −7. Two
        // zero-contribution members compare equal unless one is the account.
        return o1.getContribution() == 0 && o2.getContribution() == 0 ?
                o1.getSuid() == accountSuid ? -1 : (o2.getSuid() == accountSuid ? 1 : 0) :
                (int) (o2.getContribution() - o1.getContribution());
    }
}
