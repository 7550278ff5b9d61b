/*
 * Lets the user edit an episode's title, description and cover, then upload it as a replay.
 * onCreate fills the fields from the routed episode and wires the text watchers and click
 * handlers. checkUploadBtn runs after each text change and each finished crop to decide whether
 * the upload row is enabled. Tapping a cover image leads to a pick step and then a crop step, and
 * the cropped file path is stored in the bg ImageView's tag. Tapping upload copies the fields and
 * that tag into the episode and runs an RxJava chain on the io scheduler. One callback, shared by
 * the success and error consumers, drives the progress dialog.
 */
package fm.welvilin.live.ui.replays

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.soundcloud.android.crop.Crop
import com.soundcloud.android.crop.CropImageActivity
import fm.welvilin.audiobook.radio.podcastz.R as PodcastR
import app.deeplink.AppUtils
import app.toast.ToastUtils
import app.ui.WindowUtils
import app.image.glide.ImageLoader
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.model.Episode
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDraftReducer
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.data.model.log.UploadLog
import app.live.upload.segment.ReplayUpdateMapper
import app.live.upload.segment.ReplayUploadConsumer
import app.live.upload.segment.ReplayUploadErrorConsumer
import fm.welvilin.live.ui.utils.upload.UploadUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.requery.Persistable
import io.requery.reactivex.ReactiveEntityStore
import java.io.File
import java.util.Date
import javax.inject.Inject

/**
 * isEdit and episode are set from the intent extras named in their Autowired annotations.
 */
@Route(path = "/live/replay/edit")
class LiveEditReplayInfoActivity : BaseSwipeActivity(), View.OnClickListener {

    /**
     * Requery store passed to the record draft reducer when a finished upload is saved.
     */
    @Inject
    lateinit var mDatabase: ReactiveEntityStore<Persistable>

    @Inject
    lateinit var rootStore: RootStore
    @Inject
    lateinit var mDataManager: DataManager
    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    /**
     * Chooses the screen title and changes checkUploadBtn. When true, the name, cover or
     * description must differ from the episode. When false, any non-empty name enables upload.
     */
    @Autowired(name = "isEditEpisode")
    @JvmField
    var isEdit: Boolean = false

    /**
     * Working copy of the episode, which onCreate and the upload click both write into. Most code
     * reads it with !!, so a launch without this extra fails in onCreate.
     */
    @Autowired(name = "episode_data")
    @JvmField
    var episode: Episode? = null

    /**
     * Current upload subscription. It is disposed before a new upload starts, from the dialog's
     * negative button and in onDestroy.
     */
    private var mDisposable: Disposable? = null

    /**
     * Reused for every attempt. Back presses and outside touches are turned off, so only the
     * negative button closes it, and that also cancels the upload.
     */
    private lateinit var mProgressDialog: MaterialDialog

    @Inject
    lateinit var uploadUtils: UploadUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.applyStatusBarColor(this, 0)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setTitle(getString(if (isEdit) R.string.le else R.string.tg))

        mProgressDialog = MaterialDialog(this@LiveEditReplayInfoActivity, MaterialDialog.DEFAULT_BEHAVIOR).apply {
            customView(R.layout.ed)
            negativeButton(R.string.cx, null) {
                it.dismiss()
                mDisposable?.dispose()
            }
        }
        mProgressDialog.cancelable(false)
        mProgressDialog.cancelOnTouchOutside(false)
        var title = ""
        var desc = ""
        title = episode?.title ?: ""
        // An empty description falls back to the title. For example, title "Talk" with description
        // "" shows "Talk" in both fields.
        desc = if (episode?.description.isNullOrEmpty()) title else (episode?.description ?: "")
        // The normalized values are written back because checkUploadBtn compares the fields with
        // them. Otherwise the filled-in default description would count as an edit.
        episode!!.title = title
        episode!!.description = desc
        // Remote image paths are shown as the cover instead of a local image file
        if (episode?.imageFilePath?.startsWith("http://") == true || episode?.imageFilePath?.startsWith("https://") == true) {
            episode?.coverUrl = episode?.imageFilePath
            episode?.imageFilePath = null
        }
        findViewById<EditText>(PodcastR.id.name).setText(episode!!.title)
        // Places the cursor at the end of the filled-in text.
        findViewById<EditText>(PodcastR.id.name).setSelection(findViewById<EditText>(PodcastR.id.name).text.toString().length)
        findViewById<EditText>(PodcastR.id.name).hint = title
        findViewById<EditText>(PodcastR.id.des).setText(episode!!.description)
        findViewById<EditText>(PodcastR.id.des).setSelection(findViewById<EditText>(PodcastR.id.des).text.toString().length)

        // Both fields share this watcher, so any keystroke rechecks whether upload is allowed.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkUploadBtn()
            }
        }
        findViewById<EditText>(PodcastR.id.name).addTextChangedListener(watcher)
        findViewById<EditText>(PodcastR.id.des).addTextChangedListener(watcher)

        findViewById<ImageView>(PodcastR.id.bg).setOnClickListener(this)
        findViewById<ImageView>(PodcastR.id.thumb).setOnClickListener(this)
        findViewById<LinearLayout>(PodcastR.id.updateLayout).setOnClickListener(this)
        // Needed once here, because setText ran before the watcher was attached.
        checkUploadBtn()
        // A remote coverUrl takes priority over a local image path. An empty string is passed when
        // neither is set.
        loadPic(episode?.coverUrl ?: episode?.imageFilePath ?: "")
    }

    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }

    /**
     * Loads the cover into thumb and, once the drawable is ready, sets a blurred bitmap of it on
     * bg as the backdrop. Out-of-memory and index errors during blurring are swallowed and leave
     * bg unchanged. Returning false lets Glide still deliver the image to thumb.
     */
    private fun loadPic(url: String) {
        val listener = object : RequestListener<Drawable> {
            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                val bitmap = AppUtils.drawableToBitmap(resource)
                try {
                    findViewById<ImageView>(PodcastR.id.bg).setImageBitmap(AppUtils.blurBitmap(bitmap, 12, false))
                } catch (err: OutOfMemoryError) {
                } catch (e: ArrayIndexOutOfBoundsException) {
                }
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                return false
            }
        }
        ImageLoader.loadCoverWithListener(this, url, findViewById<ImageView>(PodcastR.id.thumb), listener)
    }

    override fun getMainScrollableView(): View? {
        return null
    }

    override fun layoutResId(): Int {
        return R.layout.b6
    }

    /**
     * Two-step cover flow. The 9162 result carries the picked image URI and starts
     * CropImageActivity with a 1:1 aspect and a new cache file as output, under request 6709. The
     * 6709 result then records the cropped path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            9162 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A seconds timestamp gives each crop output a different file name, unless two
                    // crops happen within the same second.
                    val timeValue = System.currentTimeMillis() / 1000

                    /**
                     * 从文件中创建uri
                     */
                    val cropFile = File(cacheDir, "cropped-personal$timeValue.jpg")
                    val mImageCaptureUri = Uri.fromFile(cropFile)
                    val intent2 = Intent()
                    intent2.data = data?.data
                    intent2.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri)
                    intent2.putExtra("aspect_x", 1)
                    intent2.putExtra("aspect_y", 1)
                    intent2.setClass(this@LiveEditReplayInfoActivity, CropImageActivity::class.java)
                    startActivityForResult(intent2, 6709)
                }
            }
            6709 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val uri = data!!.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
                    uri.path?.let {
                        val bg = findViewById<ImageView>(PodcastR.id.bg)
                        // The cropped path is held in the view's tag. checkUploadBtn compares it
                        // with imageKey, and upload copies it into imageFilePath.
                        bg.tag = uri.path
                        checkUploadBtn()
                        loadPic(uri.path!!)
                    }
                } else if (resultCode == 404) {
                    // With result code 404, the crop screen's failure arrives as a Throwable in
                    // the "error" extra, and its message is shown as a toast.
                    ToastUtils.showToastText((data!!.getSerializableExtra("error") as Throwable).message)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            PodcastR.id.bg, PodcastR.id.thumb -> {
                Crop.pickImage(this)
            }
            PodcastR.id.updateLayout -> {
                if (TextUtils.isEmpty(episode?.eid)) { // 如果不为空，暂不考虑文件大小
                    // 文件大小判断
                    val file = episode!!.audioFilePath
                    // The remote limit is in megabytes. A value of 50 rejects files of 50 * 1024 *
                    // 1024 = 52428800 bytes or more with a dialog, and the upload never starts.
                    val uploadMaxSize: Long = remoteConfig.remoteConfig?.getLong("lv_upload_max_size") ?: 0
                    if (AppUtils.getFileSize(File(file)) >= uploadMaxSize * 1024 * 1024) { // 只考虑上传文件的大小
                        val dialog = MaterialDialog(this@LiveEditReplayInfoActivity, MaterialDialog.DEFAULT_BEHAVIOR)
                        dialog.message(null, getString(R.string.qy, uploadMaxSize.toString()), null)
                        dialog.positiveButton(R.string.a0d, null, null)
                        dialog.show()
                        return
                    }
                }
                // Drops any earlier subscription so that an older upload stops reporting into the
                // reused dialog.
                mDisposable?.dispose()
                // Progress is reset because the same dialog instance keeps the value from the last
                // attempt.
                mProgressDialog.getCustomView().findViewById<ProgressImageButton>(PodcastR.id.upload_progress).setProgress(0)
                mProgressDialog.show()
                // Stays disabled during the upload. It is re-enabled only on error, since success
                // finishes the activity.
                findViewById<LinearLayout>(PodcastR.id.updateLayout).isEnabled = false// 点击后置灰

                // A cropped cover replaces imageFilePath. Without a crop, the existing path is
                // kept.
                if (findViewById<ImageView>(PodcastR.id.bg).tag != null) episode!!.imageFilePath = findViewById<ImageView>(PodcastR.id.bg).tag as String
                episode!!.title = (findViewById<EditText>(PodcastR.id.name).text.toString())
                episode!!.description = (findViewById<EditText>(PodcastR.id.des).text.toString())
                UploadLog.d("UploadUtils", "${Thread.currentThread().name} start uploadToReplays---- ${episode?.audioFilePath}")
                // A single callback covers progress, completion and failure. Negative progress
                // means error, 100 or more means done, and any other value moves the progress
                // button. Its episode parameter shadows the field, which is why the field is
                // reached through this@LiveEditReplayInfoActivity.
                val callback: (Int, Episode?) -> Unit = { progress, episode ->
                    UploadLog.d("UploadUtils", "${Thread.currentThread().name} uploaded id:${this.episode?.audioFilePath} progress:$progress eid:${episode?.eid}")
                    if (progress < 0) {
                        findViewById<LinearLayout>(PodcastR.id.updateLayout).isEnabled = true// 出错，恢复点击
                        mProgressDialog.dismiss()
                        ToastUtils.showToastResource(R.string.agh)
                    } else {
                        if (progress >= 100) {
                            // Keeps the current eid when the returned episode has a null or empty
                            // eid.
                            this@LiveEditReplayInfoActivity.episode?.eid = episode?.eid.let { if (it.isNullOrEmpty()) this@LiveEditReplayInfoActivity.episode?.eid else episode?.eid }
                            // save eid to db
                            if (episode != null && !this@LiveEditReplayInfoActivity.episode?.audioFilePath.isNullOrEmpty()) {
                                // Saves the uploaded episode as a record draft through the root
                                // store. The returned stream is subscribed to but not observed.
                                val entity = RecordDraftEntity()
                                entity.episodeId = this@LiveEditReplayInfoActivity.episode?.eid
                                entity.channelId = this@LiveEditReplayInfoActivity.episode?.cid
                                entity.title = this@LiveEditReplayInfoActivity.episode?.title
                                entity.description = this@LiveEditReplayInfoActivity.episode?.description
                                entity.audioPath = this@LiveEditReplayInfoActivity.episode?.audioFilePath
                                entity.imagePath = this@LiveEditReplayInfoActivity.episode?.imageFilePath
                                entity.size = this@LiveEditReplayInfoActivity.episode?.size ?: 0
                                entity.duration = this@LiveEditReplayInfoActivity.episode?.duration ?: 0
                                // The release date is the moment the upload completed.
                                entity.releaseDate = Date()
                                rootStore.transform(RecordDraftReducer.UpdateRecordDraftAction(mDatabase, entity))
                                        .subscribe()
                            }
                            mProgressDialog.dismiss()
                            finish()
                        } else {
                            mProgressDialog.getCustomView().findViewById<ProgressImageButton>(PodcastR.id.upload_progress).setProgress(progress)
                        }
                    }
                }
                // Each item from uploadRecordDraft is mapped through ReplayUpdateMapper with no
                // concurrency limit and errors not delayed. The work runs on io, and both
                // consumers hand results to the callback on the main thread.
                mDisposable = uploadUtils.uploadRecordDraft(episode!!, callback).flatMap(ReplayUpdateMapper<Any, Any>(uploadUtils, episode!!) as io.reactivex.functions.Function<Any, Observable<Any>>, false, Int.MAX_VALUE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ReplayUploadConsumer(callback as (Int, Any?) -> Unit), ReplayUploadErrorConsumer(callback as (Int, Any?) -> Unit))
            }
        }
    }

    /**
     * An empty name always disables upload. Outside edit mode any name enables it. In edit mode it
     * is enabled only if the name, the bg tag compared with imageKey, or the description differ
     * from the episode. Example: with an unchanged name and no crop, the tag is null, so a
     * non-null imageKey already counts as a change.
     */
    private fun checkUploadBtn() {
        val nameValue = findViewById<EditText>(PodcastR.id.name).text
        val lessName: Boolean
        if (nameValue.isNullOrEmpty()) {
            lessName = false
        } else {
            if (isEdit) {
                lessName = if (TextUtils.equals(nameValue, episode!!.title)) {
                    // 未编辑
                    val imageKey = episode!!.imageKey
                    val imageValue = findViewById<ImageView>(PodcastR.id.bg).tag
                    if (TextUtils.equals(imageKey, imageValue as? String)) {
                        // 未编辑
                        val desc = episode!!.description
                        TextUtils.equals(desc, findViewById<EditText>(PodcastR.id.des).text.toString()).not()
                    } else {
                        true
                    }
                } else {
                    true
                }
            } else {
                lessName = true
            }
        }
        findViewById<LinearLayout>(PodcastR.id.updateLayout).isEnabled = lessName
    }

    /**
     * Stops a running upload so that its callback does not touch the views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        mDisposable?.dispose()
        super.onDestroy()
    }
}
