/*
 * Rx consumer that passes each emitted string to appendCategory on the captured activity, together
 * with a StringBuilder fixed at construction.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import io.reactivex.functions.Consumer;

public final class StringBuilderAppender implements Consumer {
    private final PersonalEditActivity activity;
    /**
     * The same builder instance goes with every emitted string. The caller that created it keeps
     * the reference.
     */
    private final StringBuilder builder;

    public StringBuilderAppender(PersonalEditActivity personalEditActivity, StringBuilder stringBuilder) {
        this.activity = personalEditActivity;
        this.builder = stringBuilder;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.activity.appendCategory(this.builder, (String) obj);
    }
}
