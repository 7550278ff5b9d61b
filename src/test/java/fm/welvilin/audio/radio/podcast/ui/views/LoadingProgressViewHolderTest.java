package fm.welvilin.audio.radio.podcast.ui.views;

import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A loading row's holder is made over the row view that an adapter inflates. */
@RunWith(RobolectricTestRunner.class)
public class LoadingProgressViewHolderTest {

    @Test
    public void holdsTheRowViewItIsGiven() {
        View row = new View(RuntimeEnvironment.getApplication());
        LoadingProgressViewHolder holder = new LoadingProgressViewHolder(row);
        assertSame(row, holder.itemView);
    }
}
