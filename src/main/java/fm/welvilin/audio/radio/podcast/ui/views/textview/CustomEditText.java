package fm.welvilin.audio.radio.podcast.ui.views.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Custom {@link android.widget.EditText} widget that exposes an interface to capture the back button.
 */
public class CustomEditText extends AppCompatEditText {
    public OnBackListener backListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs before the input method handles the key, so Back can be intercepted while the keyboard
     * is shown. Returning true consumes the key.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && backListener != null) {
            // Only the key-up reaches the listener, so one press is handled once.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            return backListener.onBackPressed();
        }
        return false;
    }

    public void setOnBackListener(OnBackListener listener) {
        backListener = listener;
    }

    public interface OnBackListener {
        /**
         * Return true if the back press was handled.
         */
        boolean onBackPressed();
    }
}
