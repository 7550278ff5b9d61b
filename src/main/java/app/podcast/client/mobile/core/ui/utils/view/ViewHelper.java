package app.podcast.client.mobile.core.ui.utils.view;

/**
 * The view helper the screens' injectors hand to the base activity (ChannelUpdateActivity's reads none
 * of its members).
 */
public final class ViewHelper {
}
