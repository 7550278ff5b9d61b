/*
 * Loads covers into ImageViews through ImageLoader, using a context themed with R.style.m4, under
 * which GlideApp must hand back a GlideRequestManager. A real 40x30 PNG written to a temp file
 * must end up as a BitmapDrawable. A null path must show a GradientDrawable whose colour is
 * R.color.theme_placeholder.
 */
package app.image.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.welvilin.audiobook.radio.podcastz.R;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /**
     * Polls up to 100 times, sleeping 50 ms and idling the main looper each round, so about 5 s in
     * all. It stops early once the view holds a drawable of the wanted type and otherwise returns
     * whatever is there, leaving the check to the caller.
     */
    private static Drawable awaitDrawable(ImageView view, Class<?> type) throws InterruptedException {
        for (int i = 0; i < 100 && !type.isInstance(view.getDrawable()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }

    @Test
    public void aCoverFileIsLoadedIntoTheViewAndAMissingCoverShowsTheThemePlaceholder() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.m4);
        assertTrue(GlideApp.with(context) instanceof GlideRequestManager);

        File cover = File.createTempFile("cover", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", cover);
        ImageView coverView = new ImageView(context);
        // Glide waits for a view's size before loading into it, so without this layout the request
        // would not start.
        coverView.layout(0, 0, 40, 30);
        ImageLoader.loadCover(context, cover.getAbsolutePath(), coverView);
        Drawable loaded = awaitDrawable(coverView, BitmapDrawable.class);
        assertTrue(String.valueOf(loaded), loaded instanceof BitmapDrawable);

        ImageView emptyView = new ImageView(context);
        ImageLoader.loadCover(context, null, emptyView);
        Drawable placeholder = awaitDrawable(emptyView, GradientDrawable.class);
        assertTrue(String.valueOf(placeholder), placeholder instanceof GradientDrawable);
        assertEquals(context.getColor(R.color.theme_placeholder),
                ((GradientDrawable) placeholder).getColor().getDefaultColor());
    }
}
