/*
 * Lets the user share a live room to a chosen network from a bottom sheet, then carries out that
 * share. shareRoom (or setup) builds a title, a message, a Twitter message and a short link from
 * the room, and passes them to shareContent. shareContent stores a closure in shareCallback that
 * dispatches on a network key; each branch opens an SDK dialog or an intent and logs a "share"
 * event with a numeric type code. For Instagram, ShareImageBuilder downloads the cover, draws it
 * onto a template image and saves it on the io scheduler, and ShareImageSender sends the resulting
 * file on the main thread.
 */
package fm.welvilin.live.ui.share
import app.data.trackEvent

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.MessageDialog
import com.facebook.share.widget.ShareDialog
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
import fm.welvilin.audio.radio.podcast.ui.util.dynamiclinks.ShareBottomSheetDialogFragment
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.model.data.room.Room
import app.deeplink.AppUtils
import app.toast.ToastUtils
import app.download.journal.FileUtils
import fm.welvilin.live.ui.utils.LiveUtils as CollectionUtils
import app.core.events.EventLogger as Analytics
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutionException

/**
 * The share action depends entirely on the closure that the latest shareRoom, setup or
 * shareContent call stored in shareCallback, so one of them has to run before a network is picked.
 */
class LiveShareDialog : ShareBottomSheetDialogFragment() {
    companion object {
        /**
         * These type getters return constants, so every read gives the same code; each is passed
         * as the last argument of trackEvent for its own network.
         */
        private val moreType: Long
            get() = 0

        private val facebookType: Long
            get() = 1

        private val twitterType: Long
            get() = 2

        private val messengerType: Long
            get() = 4

        private val instagramType: Long
            get() = 5

        private val whatsappType: Long
            get() = 6

        private val emailType: Long
            get() = 7

        private val copyLinkType: Long
            get() = 9

        /**
         * This is recomputed on each read as share_default.jpg in the same PodMedia/share
         * directory that saveBitmapToSdcard writes to. ShareImageBuilder creates it only when it
         * is absent, and ShareImageSender falls back to it when it gets an empty path.
         */
        private val defaultShareFile: File
            get() {
                val shareFileDir = Environment.getExternalStorageDirectory().absolutePath + File.separator + "PodMedia" + File.separator + "share" + File.separator
                return File(shareFileDir, "share_default.jpg")
            }

        fun shareToFb(activity: Activity, category: String, item: String, linkUri: String) {
            // When the SDK reports it cannot show link content, nothing is shown and no event is
            // logged.
            if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                val shareDialog = ShareDialog(activity as Activity?)
                val content = ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(linkUri))
                        .build()
                shareDialog.show(content)
                Analytics.getInstance().trackEvent("share", category, item, LiveShareDialog.facebookType)
            }
        }

        fun shareToInstagram(activity: Activity, coverUrl: String, category: String, item: String, message: String) {
            // The cast requires a BaseActivity, otherwise it throws ClassCastException; when
            // requestWritePermission returns false the method returns without sharing.
            if (!(activity as BaseActivity).requestWritePermission()) {
                return
            }

            // A single item flows through the chain: the activity is mapped to an image path on
            // the io scheduler, so the download and file writes stay off the main thread, and
            // ShareImageSender receives the path on the main thread, where it starts the activity
            // and shows toasts.
            Observable.just(activity)
                    .map(ShareImageBuilder(activity, coverUrl))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ShareImageSender(activity, message, category, item))
        }

        /**
         * Returns the absolute path of the composed JPEG. It returns an empty string when the
         * cover URL is empty, the download fails, the template cannot be read or the save fails.
         * The BaseActivity passed to apply is not read; only the constructor's activity is used.
         */
        class ShareImageBuilder(val activity: Activity?, val coverUrl: String) : Function<BaseActivity, String> {
            override fun apply(it: BaseActivity): String {
                var sharePic: Bitmap? = null
                var shareImagePath: String? = null
                if (!TextUtils.isEmpty(coverUrl)) {
                    val downloadedPic: Bitmap? = try {
                        // get() blocks this io thread until Glide finishes the 600 by 600 request,
                        // which is the same size as the square the cover is drawn into below. An
                        // interruption or a load failure yields null, which ends in an empty
                        // result.
                        val request = app.image.glide.GlideApp.with(activity!!).asBitmap()
                        // set the request's model to the cover url
                        request.load(coverUrl)
                        request.submit(600, 600).get() as Bitmap
                    } catch (e: InterruptedException) {
                        e.message
                        null
                    } catch (e: ExecutionException) {
                        e.message
                        null
                    }
                    if (downloadedPic != null) {
                        var coverPic: Bitmap?
                        try {
                            // The template is an app asset, and its size sets the size of the
                            // output bitmap.
                            val assetManager = activity?.assets
                            if (activity != null && !TextUtils.isEmpty("share_instagram_cover.jpg")) {
                                val inputStream = assetManager?.open("share_instagram_cover.jpg")
                                coverPic = if (inputStream != null)
                                    BitmapFactory.decodeStream(inputStream)
                                else
                                    null
                                // The template is decoded; its asset stream is not needed any more.
                                inputStream?.close()
                            } else {
                                coverPic = null
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            coverPic = null
                        }

                        if (coverPic != null) {
                            // The template is drawn at the origin first, then the whole cover is
                            // scaled into the square from (240, 291) to (840, 891), which is 600
                            // by 600, with SRC_OVER so it lies on top. For example, a 300 by 300
                            // cover is doubled in each direction.
                            sharePic = Bitmap.createBitmap(coverPic.width, coverPic.height, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(sharePic!!)
                            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                            canvas.drawBitmap(coverPic, 0f, 0f, paint)
                            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                            canvas.drawBitmap(downloadedPic, Rect(0, 0, downloadedPic.width, downloadedPic.height), Rect(240, 291, 840, 891), paint)
                            paint.xfermode = null
                            val defaultFile = LiveShareDialog.defaultShareFile
                            // This file is written only once. Once it exists, later runs leave its
                            // contents as they are.
                            if (!defaultFile.exists()) {
                                defaultFile.parentFile?.mkdirs()
                                var outputStream: FileOutputStream? = null
                                try {
                                    outputStream = FileOutputStream(defaultFile)
                                    coverPic.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                                } catch (e: FileNotFoundException) {
                                    e.message
                                } finally {
                                    if (outputStream != null) {
                                        try {
                                            outputStream.flush()
                                            outputStream.close()
                                        } catch (e: IOException) {
                                            e.message
                                        }

                                    }
                                }
                            }
                        }
                    }
                    // This runs whether or not composition succeeded; a null sharePic makes the
                    // helper return null, which becomes the empty string below.
                    shareImagePath = LiveShareDialog.saveBitmapToSdcard(sharePic, "sharePic.jpg")
                }
                return shareImagePath ?: ""
            }
        }

        /**
         * 保存分享的图片到本地，并返回图片的存放路径
         */
        fun saveBitmapToSdcard(bitmap: Bitmap?, fileName: String): String? {
            val sharePic: Bitmap
            var shareImagePath: String? = null
            // With a null bitmap or an empty file name, the method returns null without touching
            // storage.
            if (bitmap == null || TextUtils.isEmpty(fileName)) {
                return null
            } else {
                sharePic = bitmap
            }

            val shareFileDir: String = Environment.getExternalStorageDirectory().absolutePath + File.separator + "PodMedia" + File.separator + "share" + File.separator
            FileUtils.createDirs(shareFileDir)

            val shareFile = File(shareFileDir, fileName)
            // Any earlier file with the same name is removed first, so each call replaces that
            // file, for example sharePic.jpg.
            if (shareFile.exists()) {
                shareFile.delete()
            }

            var outputStream: FileOutputStream? = null
            try {
                // The path is set only after compress returns. If the file cannot be opened, the
                // FileNotFoundException is caught and the method returns null.
                outputStream = FileOutputStream(shareFile)
                sharePic.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                shareImagePath = shareFile.absolutePath
            } catch (e: FileNotFoundException) {
                e.message
            } finally {
                // The stream is flushed and closed in finally, so it is released on the failure
                // path too; an IOException from close is swallowed.
                if (outputStream != null) {
                    try {
                        outputStream.flush()
                        outputStream.close()
                    } catch (e: IOException) {
                        e.message
                    }

                }
            }

            return shareImagePath
        }

        /**
         * Works with the path from ShareImageBuilder. The activity must be a BaseActivity, and a
         * finishing activity stops the share before any intent is built.
         */
        class ShareImageSender(val activity: Activity?, val message: String, val category: String, val item: String) : Consumer<String> {
            override fun accept(it: String) {
                val path = it
                if ((activity as BaseActivity).isFinishing) {
                    return
                }

                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "image/*"

                // An empty path falls back to the default file, which is only present if an
                // earlier build wrote it.
                val imageFile = if (TextUtils.isEmpty(path)) {
                    LiveShareDialog.defaultShareFile
                } else {
                    File(path)
                }

                var imageUri: Uri?

                // sdk 24 以上使用content://
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", imageFile)
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    imageUri = Uri.fromFile(imageFile)
                }

                sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri)

                var supportApp = false
                // The first resolved activity whose package name contains com.instagram is pinned
                // as the target, so no chooser appears; if none matches, a formatted toast is
                // shown instead and no event is logged.
                for (resolveInfo in activity.packageManager.queryIntentActivities(sendIntent, 0)) {
                    if (resolveInfo.activityInfo.packageName.toLowerCase().contains("com.instagram")) {
                        sendIntent.setPackage(resolveInfo.activityInfo.packageName)
                        supportApp = true
                        break
                    }
                }

                if (supportApp) {
                    ToastUtils.showToastResource(R.string.uq)
                    (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("link", message))
                    activity.startActivity(sendIntent)
                    Analytics.getInstance().trackEvent("share", category, item, LiveShareDialog.instagramType)
                } else {
                    val message = String.format(activity.resources.getString(R.string.aby), activity.resources.getString(R.string.ac1))
                    ToastUtils.showToastText(message)
                }
            }
        }

        fun shareToTwitter(activity: Activity, category: String, item: String, message: String) {
            try {
                // If no activity can show the composer, the ActivityNotFoundException is caught, a
                // formatted toast is shown and no event is logged.
                com.twitter.sdk.android.tweetcomposer.TweetComposer.Builder(activity)
                        .text(message)
                        .show()

                Analytics.getInstance().trackEvent("share", category, item, LiveShareDialog.twitterType)
            } catch (ex: ActivityNotFoundException) {
                val message = String.format(activity.resources.getString(R.string.aby), activity.resources.getString(R.string.aca))
                ToastUtils.showToastText(message)
            }

        }

        /** The share helpers, as the message rows and the closed-room page call them. */
        @JvmField
        val shareHelper: Companion = this

        /**
         * Delegates to saveBitmapToSdcard, so the same null and empty-name rules apply.
         */
        fun saveBitmap(bitmap: Bitmap?, fileName: String): String? = saveBitmapToSdcard(bitmap, fileName)
    }

    override fun onViewCleanup() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is set before super.onCreate, so it already holds false while the base class's
        // onCreate runs.
        showFacebookStoriesShare = false
        super.onCreate(savedInstanceState)
    }

    fun shareRoom(room: Room, context: Context, callback: ((network: String) -> Unit)?) {
        // A null portrait URL becomes an empty cover URL. ShareImageBuilder then returns "", and
        // ShareImageSender falls back to the default share file.
        val imageURL = room.userInfo.portraitUrl ?: ""
        // The short link is fixed parts followed by the room id; a room with id 42 gives a link
        // ending in /vlva/42.
        val shortUri = "https" + "://podshare.example" + "/" + "vlva" + "/" + "${room.id}"
        val id = "${room.id}"
        // A null tag, or a null result from getTagStr, becomes an empty string. The message and
        // the Twitter message both format the tag string and the link into their own resources.
        val message = context.resources.getString(R.string.ur, "${if (room.tag == null) "" else CollectionUtils.getTagStr(room.tag!!) ?: ""}", shortUri)
        val twitterMessage =  context.resources.getString(R.string.us, "${if (room.tag == null) "" else CollectionUtils.getTagStr(room.tag!!) ?: ""}", shortUri)
        val title = context.resources.getString(R.string.uv)
        shareContent(
            title,
            message,
            twitterMessage,
            "lv_room",
            id,
            shortUri,
            imageURL,
            callback
        )
    }

    /**
     * Shows nothing by itself. It replaces shareCallback with a closure that captures all these
     * arguments, so the most recent call decides what every later pick does.
     */
    fun shareContent(title: String, message: String, twitterMessage: String, category: String, item: String, shortUri: String, coverUrl: String, callback: ((network: String) -> Unit)?) {
        shareCallback = { network ->
            activity?.run {
                when (network) {
                    "twitter" -> {
                        LiveShareDialog.shareToTwitter(this, category, item, twitterMessage)
                    }

                    "instagram" -> {
                        LiveShareDialog.shareToInstagram(this, coverUrl, category, item, message)
                    }

                    "copylink" -> {
                        (this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("link", shortUri))
                        ToastUtils.showToastResource(R.string.abr)
                        Analytics.getInstance().trackEvent("share", category, item, LiveShareDialog.copyLinkType)
                    }

                    "whatsapp" -> {
                        val sendIntent = Intent(Intent.ACTION_SEND)
                        sendIntent.type = "text/plain"
                        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
                        var supportApp = false
                        // Uses the same pinning pattern as the Instagram sender: the first package
                        // containing com.whatsapp is targeted; otherwise a formatted toast is
                        // shown and no event is logged.
                        for (resolveInfo in this.packageManager.queryIntentActivities(sendIntent, 0)) {
                            if (resolveInfo.activityInfo.packageName.toLowerCase().contains("com.whatsapp")) {
                                sendIntent.setPackage(resolveInfo.activityInfo.packageName)
                                supportApp = true
                                break
                            }
                        }
                        if (supportApp) {
                            this.startActivity(sendIntent)
                            Analytics.getInstance().trackEvent("share", category, item, LiveShareDialog.whatsappType)
                        } else {
                            var message = String.format(this.resources.getString(R.string.aby), this.resources.getString(R.string.acd))
                            ToastUtils.showToastText(message)
                        }
                    }

                    "facebook" -> {
                        LiveShareDialog.shareToFb(this, category, item, shortUri)
                    }

                    "messager" -> {
                        // The full Messenger app is used through the SDK dialog when it is
                        // installed and the SDK can show links. Otherwise the lite app gets a
                        // plain-text intent carrying only the link, and no event is logged on that
                        // path.
                        if (AppUtils.isAppInstalled(this, "com.facebook.orca") && MessageDialog.canShow(ShareLinkContent::class.java)) {
                            MessageDialog.show(this, ShareLinkContent.Builder()
                                    .setContentUrl(Uri.parse(shortUri))
                                    .build())
                            Analytics.getInstance().trackEvent("share", category, item, LiveShareDialog.messengerType)
                        } else if (AppUtils.isAppInstalled(this, "com.facebook.mlite")) {
                            val messengerIntent = Intent(Intent.ACTION_SEND)
                            messengerIntent.type = "text/plain"
                            messengerIntent.putExtra(Intent.EXTRA_TEXT, shortUri)
                            messengerIntent.`package` = "com.facebook.mlite"
                            this.startActivity(messengerIntent)
                        } else {
                            val message = String.format(this.resources.getString(R.string.aby), this.resources.getString(R.string.ac5))
                            ToastUtils.showToastText(message)
                        }
                    }

                    "email" -> {
                        try {
                            // ACTION_SENDTO with a bare mailto: data URI limits handlers to email
                            // apps; with no handler, the exception is printed and no event is
                            // logged.
                            val emailIntent = Intent(Intent.ACTION_SENDTO)
                            emailIntent.data = Uri.parse("mailto:")
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, title)
                            emailIntent.putExtra(Intent.EXTRA_TEXT, message)
                            this.startActivity(emailIntent)
                            Analytics.getInstance().trackEvent("share", category, item, LiveShareDialog.emailType)
                        } catch (ex: ActivityNotFoundException) {
                            ex.printStackTrace()
                        }
                    }

                    "more" -> {
                        val emailIntent = Intent(Intent.ACTION_SEND)
                        emailIntent.type = "text/plain"
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title)
                        emailIntent.putExtra(Intent.EXTRA_TEXT, message)
                        // The chooser is started from the fragment with request code 1001, and the
                        // event is logged right after launch, whatever the user picks in the
                        // chooser.
                        startActivityForResult(Intent.createChooser(emailIntent, title), 1001)
                        Analytics.getInstance().trackEvent("share", category, item, LiveShareDialog.moreType)
                    }
                }
                // The caller's callback runs after every key, whether or not a branch matched and
                // even when the branch only showed a toast.
                callback?.invoke(network)
            }
        }
    }

    // The room screens' names for the members above.

    /** Runs with the picked network's key. */
    var shareCallback: ((network: String) -> Unit)?
        get() = mShareCallback
        set(value) {
            // The getter and setter forward to mShareCallback, so shareCallback and mShareCallback
            // read and write the same stored closure.
            mShareCallback = value
        }

    /**
     * Does exactly what shareRoom does with the same arguments.
     */
    fun setup(room: Room, context: Context, callback: ((network: String) -> Unit)?) = shareRoom(room, context, callback)
}
