/*
 * Value holding a player state, the state before it and an episode; equals and hashCode use all
 * three, while toString leaves the episode out.
 */
package app.playback.player;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerState {
    public final int state;
    public final int lastState;
    public final Episode2 episode;

    public PlayerState(int state, int lastState, Episode2 episode) {
        this.state = state;
        this.lastState = lastState;
        this.episode = episode;
    }

    public PlayerState(int state, int lastState, Episode2 ep, int flag) {
        // Bit 4 of flag drops the episode: flag 4 stores null whatever ep is, while flag 0 keeps
        // it.
        ep = ((flag & 4) != 0) ? null : ep;

        this.state = state;
        this.lastState = lastState;
        this.episode = ep;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof PlayerState) {
            PlayerState ps = (PlayerState) other;
            // States are compared by value and episodes by equals.
            return this.state == ps.state && this.lastState == ps.lastState
                    && Intrinsics.areEqual(this.episode, ps.episode);
        }
        return false;
    }

    public int hashCode() {
        // Example: state 1, lastState 0 and no episode give (1*31+0)*31+0 = 961.
        int result1 = this.state * 31 + this.lastState;
        int result2;
        Episode2 ep = this.episode;
        if (ep != null) {
            result2 = ep.hashCode();
        } else {
            result2 = 0;
        }

        return result1 * 31 + result2;
    }

    public String toString() {
        return "PlayerState(state=" + this.state + ", lastState=" + this.lastState + ")";
    }
}
