package app.main.rx;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * Types the welcome page's title in: title and message fade in with the animated value (0 to 1)
 * while the title shows that share of its full text.
 */
public final class TitleTypingAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View page;
    public final CharSequence titleText;

    public TitleTypingAnimationListener(View page, CharSequence titleText) {
        this.page = page;
        this.titleText = titleText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        TextView title = page.findViewById(R.id.page2TitleView);
        TextView message = page.findViewById(R.id.page2MessageView);
        title.setAlpha(value);
        message.setAlpha(value);
        title.setText(titleText.subSequence(0, (int) (titleText.length() * value)).toString());
    }
}
