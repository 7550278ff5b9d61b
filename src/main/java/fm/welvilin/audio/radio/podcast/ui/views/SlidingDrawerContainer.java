/*
 * A FrameLayout that, in landscape, shrinks an EXACTLY width spec to 70 percent before measuring.
 * For example, EXACTLY 1000 becomes EXACTLY 700. AT_MOST, UNSPECIFIED and portrait specs pass
 * through unchanged. The height spec is never changed.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SlidingDrawerContainer extends FrameLayout {
    public SlidingDrawerContainer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(
                mode == MeasureSpec.EXACTLY
                        && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? MeasureSpec.makeMeasureSpec((int) (size*0.7f), mode)
                        : widthMeasureSpec,
                heightMeasureSpec);
    }
}
