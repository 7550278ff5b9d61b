/*
 * Listens to a Glide drawable load. When the image arrives, it extracts the image's dominant
 * colour asynchronously and then, on the main thread, tints a view's background with a
 * theme-shaded form of that colour and shows a copy of the image in an ImageView. onResourceReady
 * starts this chain, and the two static companion helpers act as its success and error handlers.
 * Both Glide callbacks return false, so Glide's own target handling still runs after them.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.deeplink.AppUtils
import app.data.wallet.ThemeManager
import app.palette.PaletteHelper

// The adapter is the enclosing instance; the listener itself does not use it.
class BackgroundBitmapListener(adapter: FeaturedAdapter,
                               private val context: Context,
                               private val view: View,
                               private val imageView: ImageView) : RequestListener<Drawable> {

    /**
     * On failure the listener does nothing, so the view's background is left unchanged.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        val bitmap = AppUtils.drawableToBitmap(resource as Drawable?)
        // The mutable copy is the bitmap that gets displayed, while the original bitmap goes to
        // the colour extraction.
        val bitmapCopy = bitmap.copy(bitmap.config, true)
        // Colour extraction runs off the caller, and observeOn moves the result to the main thread
        // so the view setters run there. If extraction fails, only a warning is logged, and this
        // listener sets neither the background nor the image.
        PaletteHelper.getDominantColorAsync(bitmap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ color -> setBitmapWithBackground(context, view, imageView, bitmapCopy, color) },
                        { e -> logExtractError(e) })
        return false
    }

    companion object {

        @JvmStatic
        fun setBitmapWithBackground(context: Context, view: View, imageView: ImageView, bitmapCopy: Bitmap?, color: Int) {

            // The background changes only for colours other than -0x555556. For that value the
            // image is still shown, but the view's background stays as it was.
            if (color != -0x555556) {
                val isDarkTheme = ThemeManager.isDarkTheme(context)
                // In dark theme shadeColor receives 0.6f, and in light theme it receives 0.0f.
                val shadeAmount = if (isDarkTheme) .6f else .0f
                val shadeColor = AppUtils.shadeColor(color, isDarkTheme, shadeAmount)

                view.setBackgroundColor(shadeColor)
            }

            imageView.setImageBitmap(bitmapCopy)

        }

        @JvmStatic
        fun logExtractError(e: Throwable) {
            timber.log.Timber.w("Extract error!")
        }
    }
}
