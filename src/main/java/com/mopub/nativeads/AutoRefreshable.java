package com.mopub.nativeads;

/**
 * Marks a native ad that refreshes itself in place (VideoNative's banner): the player keeps such an
 * ad instead of destroying it when a new one is shown.
 */
public interface AutoRefreshable {
}
