/*
 * Shows a wallet receive screen: it reads wallet info from the WalletResult state on dbHelper's
 * reportValue, puts the address in a text view, renders it as a QR bitmap, and lets the user copy
 * or share it. clickUtils is lateinit and set only in injectActivity, so that call must come
 * before any onClick. onCreate builds the QR image synchronously. onClick rereads the wallet state
 * on each tap and throttles taps through clickUtils.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType

import app.util.CommonHelpers
import com.google.zxing.MultiFormatWriter
import com.google.zxing.client.android.encode.QRCodeEncoder
import dagger.internal.Preconditions

import app.toast.ToastUtils
import wallet.state.WalletInfoState
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletType
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audiobook.radio.podcastz.R

import java.util.EnumMap

import javax.inject.Inject

/**
 * The ISyringe injector for this class fills walletType from the "wallet_type" extra.
 */
@Route(path = "/app/wallet/receive")
class WalletReceiveActivity : BaseSwipeActivity(), View.OnClickListener {

    /**
     * Defaults to the BOX type, but the injector assigns getStringExtra's result, which is null
     * when the extra is absent; onCreate then picks the non-BOX note.
     */
    @Autowired(name = "wallet_type")
    @JvmField var walletType:String? = WalletType.BOX.type

    @Inject
    lateinit var clickUtils: SingleClickUtil

    override fun layoutResId() = R.layout.ce

    /**
     * Casts the component to AppComponentImpl.FeatureInjector to reach its module and
     * appComponent, so any other ActivityComponent type makes the cast throw; each getter result
     * is null-checked, and a null throws from Preconditions before any later field is set.
     */
    override fun injectActivity(component: ActivityComponent) {
        val activityModule = (component as AppComponentImpl.FeatureInjector).module
        val appComponent = component.appComponent
        // Each provider result goes through Preconditions.checkNotNull before it is kept in a field.
        analyticsLogger = appComponent.getAnalyticsLogger().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        episodeManager = appComponent.getEpisodeDownloadController().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        contentEventLogger = appComponent.getContentEventLogger().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        preferenceStore = appComponent.getPreferenceStore().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        remoteConfig = appComponent.getRemoteConfig().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        dbHelper = appComponent.getRootStore().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        storeHelper = appComponent.getStoreHelper().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        player = appComponent.getPlayer().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        // The episode cache is only checked, not kept in any field.
        Preconditions.checkNotNull(appComponent.getEpisodeCache(), "Cannot return null from a non-@Nullable component method")
        themeHelper = appComponent.getThemeManager().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        episodeHelper = appComponent.getEpisodeHelper().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        channelHelper = appComponent.getChannelHelper().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        mediaHelper = appComponent.getSyncStore().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        mediaFocusProvider = appComponent.getMediaFocusProvider().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        mMeditationManager = appComponent.getMeditationManager().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        eventBus = appComponent.getEventBus().also { Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method") }
        paymentHelper = CommonHelpers.createPaymentHelper(activityModule.activity, "Cannot return null from a non-@Nullable @Provides method", activityModule.activity, component)

        // Dependencies that this screen does not keep are still checked
        Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method")
        Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method")
        Preconditions.checkNotNull(appComponent.getAnalyticsLogger(), "Cannot return null from a non-@Nullable component method")
        // Created here rather than taken from the component, so each activity instance has its own
        // throttle state.
        clickUtils = SingleClickUtil()
        Preconditions.checkNotNull(appComponent.getPreferencesManager(), "Cannot return null from a non-@Nullable component method")
        Preconditions.checkNotNull(appComponent.getRemoteConfig(), "Cannot return null from a non-@Nullable component method")
    }

    override fun getMainScrollableView() = findViewById<NestedScrollView>(fm.welvilin.audiobook.radio.podcastz.R.id.scroll_view)

    /**
     * A tap rejected by the throttle does nothing at all.
     */
    override fun onClick(v: View) {
        if (!clickUtils.tryAcquire()) {
            return
        }

        // A null dbHelper, reportValue or state gives null walletInfo and a null address; a
        // non-null state must be a WalletResult, or the cast throws.
        val walletInfo = (dbHelper?.reportValue?.state as WalletInfoState.WalletResult?)?.info
        when (v.id) {
            // Two ids share this branch, and both copy the address.
            fm.welvilin.audiobook.radio.podcastz.R.id.copy,
            R.id.ms -> {
                val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val s = walletInfo?.address?.address
                cmb.primaryClip = ClipData.newPlainText("address", s)
                ToastUtils.showToastResource(R.string.afp)
            }
            fm.welvilin.audiobook.radio.podcastz.R.id.share,
            R.id.ai6 -> {
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_TEXT, walletInfo?.address?.address)
                startActivity(Intent.createChooser(share, getString(R.string.agx)))
            }
            fm.welvilin.audiobook.radio.podcastz.R.id.qr_text,
            R.id.ade -> {
                clickUtils.lastTimeMillis = 0L // this tap's own, which the throttle let through just now
                // performClick re-enters onClick through the copy view's listener, which runs the
                // tryAcquire check again before reaching the copy branch.
                findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.copy).performClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.ai0)
        // Only these three views are registered as click targets here.
        findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.copy).setOnClickListener(this)
        findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.share).setOnClickListener(this)
        findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.qr_text).setOnClickListener(this)

        val noteTextView = findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.note)
        // Compares the string against BOX.type; any other value, null included, selects the second
        // note string.
        noteTextView.text = if (walletType == WalletType.BOX.type) getString(R.string.ahx) else getString(R.string.ahy)

        val walletInfo = (dbHelper?.reportValue?.state as WalletInfoState.WalletResult?)?.info
        // The same address feeds this text view and the ENCODE_DATA extra below, so text and QR
        // show the same value.
        findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.qr_text).text = walletInfo?.address?.address
        var mQrBitmap: Bitmap? = null
        // This intent is never started; it only carries the encode parameters into QRCodeEncoder.
        val intent = Intent("com.google.zxing.client.android.ENCODE")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
        intent.putExtra("ENCODE_TYPE", "TEXT_TYPE")
        intent.putExtra("ENCODE_DATA", walletInfo?.address?.address)
        intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString())
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val disp = wm.defaultDisplay
        val point = Point()
        disp.getSize(point)
        // Takes the shorter screen side and uses seven eighths of it: a 1080 by 1920 display gives
        // min 1080 and dimension 1080 * 7 / 8 = 945 pixels, using integer division.
        val min = if (point.x < point.y) point.x else point.y
        val dimension = min * 7 / 8
        // When the encoder reports null contents, the whole encoding block is skipped and no
        // bitmap is made.
        val qrZxingEncoder = QRCodeEncoder(this, intent, dimension, false)
        val contents = qrZxingEncoder.contents
        if (contents != null) {
            // Contents beyond Latin-1 are encoded as UTF-8
            var encoding: String? = null
            var i = 0
            // Stops at the first character above 0xFF; for example "abc" leaves encoding null,
            // while any character past Latin-1 sets it.
            while (i < contents.length) {
                if (contents[i] > '\u00ff') {
                    encoding = "UTF-8"
                    break
                }
                i++
            }

            // Stays null when no charset is needed, so the writer gets no hints map at all.
            var hints: MutableMap<EncodeHintType, Any>? = null
            if (encoding != null) {
                hints = EnumMap(EncodeHintType::class.java)
                hints[EncodeHintType.CHARACTER_SET] = encoding
            }

            // The labeled run block lets the catch return only from this block, so a failed encode
            // falls through to the null check below.
            run encode@{
                val result = try {
                    MultiFormatWriter().encode(contents, qrZxingEncoder.format,
                            qrZxingEncoder.dimension, qrZxingEncoder.dimension, hints)
                } catch (e: IllegalArgumentException) {
                    // Contents that cannot be encoded leave the QR image unset
                    return@encode
                }
                // Each matrix cell becomes one ARGB pixel in row-major order: with width 945, cell
                // (3, 2) lands at index 2 * 945 + 3 = 1893.
                val width = result.width
                val height = result.height
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    val offset = y * width
                    for (x in 0 until width) {
                        pixels[offset + x] = if (result.get(x, y)) Color.BLACK else Color.WHITE
                    }
                }
                mQrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // Copies the array with stride width, matching the row offsets used above.
                mQrBitmap?.setPixels(pixels, 0, width, 0, 0, width, height)
            }
        }

        // Without a bitmap the qr_icon view keeps whatever image the layout gave it.
        if (mQrBitmap != null) {
            findViewById<ImageView>(fm.welvilin.audiobook.radio.podcastz.R.id.qr_icon).setImageBitmap(mQrBitmap)
        }
    }
}
