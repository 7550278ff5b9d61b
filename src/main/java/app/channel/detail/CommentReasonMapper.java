/*
 * Shared stateless RxJava function that maps a Report.Comment to its reason text through
 * getReasonText; any other item type fails the cast.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.data.model.Report;

import io.reactivex.functions.Function;

public final class CommentReasonMapper implements Function {
    public final static CommentReasonMapper INSTANCE;

	 static {
		INSTANCE = new CommentReasonMapper();
	}

	private CommentReasonMapper() {
		return;
	}

	@Override
	public final Object apply(Object obj) {
		return ((Report.Comment) obj).getReasonText();
	}
}
