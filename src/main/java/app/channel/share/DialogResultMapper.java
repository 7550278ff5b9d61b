/*
 * Stateless singleton Kotlin function that casts its argument to MaterialDialog and returns
 * whatever ChannelsShareActivity.dismissDialog gives for it; an argument of any other type fails
 * the cast.
 */
package app.channel.share;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareActivity;

import kotlin.jvm.functions.Function1;

public final class DialogResultMapper implements Function1 {
    public static final DialogResultMapper INSTANCE = new DialogResultMapper();

    private DialogResultMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return ChannelsShareActivity.dismissDialog((MaterialDialog) obj);
    }
}
