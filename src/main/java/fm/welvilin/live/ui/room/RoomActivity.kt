/*
 * Hosts a live-audio room screen. It reads a room, room id and event source from the intent, logs
 * in to the live service if no live user is known, and loads the room if none was passed. It then
 * shows a broadcaster or a listener fragment in the R.id.mg container. handleIntent drives this
 * path and switches a MultiStateView between loading, content and error. gotoRoom picks the
 * fragment, and onNewIntent reruns the path only when the new intent names another room. Activity
 * results and back presses are passed to the current fragment, and a pending permission answer is
 * delivered through permissionCallBack.
 */
package fm.welvilin.live.ui.room

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.kennyc.view.MultiStateView
import fm.welvilin.audiobook.radio.podcastz.R as PodcastR
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseActivity
import app.deeplink.AppUtils as PermissionUtils
import fm.welvilin.audio.radio.podcast.util.ui.StatusBarUtil
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.ui.room.broadcaster.BroadcasterFragment
import fm.welvilin.live.ui.room.listener.RoomFragment
import app.live.log.LiveLogger
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Observable

@Route(path = "/live/room")
class RoomActivity : KtBaseActivity() {
    /**
     * Set by injectActivity; handleIntent uses it to log in and to load a room by id.
     */
    @Inject
    lateinit var liveDataManager: LiveDataManager

    /**
     * These three fields are also written by the Autowired injector, but handleIntent overwrites
     * them from the intent extras.
     */
    @Autowired(name = "room")
    @JvmField
    var room: Room? = null
    @Autowired(name = "roomId")
    @JvmField
    var roomId: String? = null
    @Autowired(name = "event_source")
    @JvmField
    var _eventSource: String? = ""

    /**
     * Created on first use by findCachedView.
     */
    private var viewIdCache: HashMap<Int, View?>? = null
    /**
     * onRequestPermissionsResult ignores answers that carry any other request code.
     */
    private val requestCodePermissions = 123

    /**
     * Callback of the permission request still waiting for an answer; it is invoked once and then
     * cleared. A second request before the answer replaces it.
     */
    private var permissionCallBack: ((Boolean) -> Unit)? = null


    @SuppressLint("CheckResult")
    private fun handleIntent(intent: Intent?) {
        // Extras missing from the intent leave roomId and room null, and leave the event source
        // empty rather than null.
        roomId = intent?.extras?.getString("roomId")
        room = intent?.extras?.getParcelable("room")
        _eventSource = intent?.extras?.getString("event_source") ?: ""
        // Fast path with no network call: a room came with the intent and the live user has a
        // non-zero suid.
        if (room != null && LiveConfig.userInfo?.suid != null && LiveConfig.userInfo?.suid != 0) {
            (findCachedView(PodcastR.id.rootMultiStateView) as MultiStateView).viewState = MultiStateView.ViewState.CONTENT
            gotoRoom()
            return
        }
        (findCachedView(PodcastR.id.rootMultiStateView) as MultiStateView).viewState = MultiStateView.ViewState.LOADING
        Observable.just(true)
                // Log in to the live service first when no live user is known yet
                .flatMap(Function<Boolean, Observable<Boolean>> {
                    // A failed login is mapped to false rather than an error, so the chain still
                    // reaches the room step, which does not read the flag.
                    if (LiveConfig.userInfo?.suid == null || LiveConfig.userInfo?.suid == 0) {
                        liveDataManager.login()
                                .map { true }
                                .onErrorReturn { false }
                    } else {
                        Observable.just(it)
                    }
                }, false, Int.MAX_VALUE)
                // Use the room passed with the intent, else load it by its id
                .flatMap(Function<Boolean, Observable<Room>> {
                    // Local copy so the mutable property can be smart-cast to non-null.
                    val currentRoom = room
                    when {
                        currentRoom != null -> Observable.just(currentRoom)
                        else -> liveDataManager.requestRoomInfo(roomId)
                    }
                }, false, Int.MAX_VALUE)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Room> { room ->
                    (findCachedView(PodcastR.id.rootMultiStateView) as MultiStateView).viewState = MultiStateView.ViewState.CONTENT
                    // Stored so gotoRoom and later onNewIntent comparisons see the loaded room.
                    this.room = room
                    gotoRoom()
                },
                Consumer<Throwable> {
                    // Errors from loading the room end here: the error view is shown and no
                    // fragment is added.
                    it.printStackTrace()
                    (findCachedView(PodcastR.id.rootMultiStateView) as MultiStateView).viewState = MultiStateView.ViewState.ERROR
                })
    }

    /**
     * Replaces whatever fragment is in R.id.mg. commitAllowingStateLoss lets a commit from an
     * async callback go through after the state is saved instead of throwing.
     */
    fun setContentFragment(fragment: Class<out BaseFragment>, bundle: Bundle?) {
        val trans = supportFragmentManager.beginTransaction()
        trans.replace(R.id.mg, Fragment.instantiate(this, fragment.name, bundle))
        trans.commitAllowingStateLoss()
    }


    override fun getMainScrollableView(): View? = null


    override fun layoutResId(): Int = R.layout.b7

    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }


    /**
     * Passes results on to the fragment in R.id.mg so it receives results for activities it
     * started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentById(R.id.mg)
        fragment?.onActivityResult(requestCode, resultCode, data)

    }


    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.mg)
        // A BackFragment that returns true consumes the press, and the activity stays open.
        if (((fragment is BackFragment) && fragment.onBackPressed())) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Translucent status bar; on O and later the light-navigation-bar flag is cleared before
        // the bar is coloured.
        StatusBarUtil.setTranslucent(this, 0)
        val color = ContextCompat.getColor(this, R.color.l_)
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
            navigationBarColor = color
        }
        (findCachedView(PodcastR.id.rootMultiStateView) as MultiStateView).getView(MultiStateView.ViewState.ERROR)!!.background = null
        (findCachedView(PodcastR.id.rootMultiStateView) as MultiStateView).getView(MultiStateView.ViewState.LOADING)!!.background = null
        // Keeps the screen on while in the room; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        handleIntent(intent)

    }

    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val nextRoom: Room? = intent?.extras?.getParcelable("room")
        // A new intent that carries only a room falls back to that room's id.
        val nextRoomId = intent?.extras?.getString("roomId") ?: nextRoom?.id
        // With no current id or room there is nothing to compare, so the new intent is ignored.
        // Example: current "a", next "a" does nothing; next "b" reloads.
        val currentRoomId = roomId ?: room?.id ?: return
        if (nextRoomId == null || nextRoomId == currentRoomId) {
            return
        } else {
            handleIntent(intent)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == requestCodePermissions) {
            for (i in permissions.indices) {
                // Expects grantResults to match permissions index by index.
                val grantResult = grantResults[i]
                val permission = permissions[i]
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    // The settings dialog appears only when the system will no longer show a
                    // rationale. Only the first denied permission is handled, because the loop
                    // returns after it.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        val messageStringId = if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO)) {
                            R.string.a96
                        } else {
                            R.string.a97
                        }
                        val dialog = MaterialDialog(this)
                        dialog.title(R.string.a94)
                        dialog.message(messageStringId)
                        dialog.negativeButton(R.string.cx)
                        // Lead the user to the app's system settings to grant the permission there
                        dialog.positiveButton(R.string.abe) {
                            val uri = Uri.fromParts("package", this@RoomActivity.packageName, null)
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                            // Needed to start a settings screen in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        dialog.cancelable(false)
                        dialog.show()
                    }
                    // One denial reports false for the whole request.
                    permissionCallBack?.invoke(false)
                    permissionCallBack = null
                    return
                }
            }
            // Every permission was granted. An empty permissions array also reaches here and
            // reports true.
            permissionCallBack?.invoke(true)
            permissionCallBack = null
        }
    }


    /**
     * Collects the missing permissions out of storage read, storage write and microphone.
     */
    fun isPermissionChecked(callBack: (hasPermission: Boolean) -> Unit) {
        // Before M, permissions are granted at install, so the callback gets true at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val needPermissions = ArrayList<String>()
            if (!PermissionUtils.hasPermission(this@RoomActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                needPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (!PermissionUtils.hasPermission(this@RoomActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (!PermissionUtils.hasPermission(this@RoomActivity, Manifest.permission.RECORD_AUDIO)) {
                needPermissions.add(Manifest.permission.RECORD_AUDIO)
            }

            if (!needPermissions.isNullOrEmpty()) {
                ActivityCompat.requestPermissions(this, needPermissions.toTypedArray(), requestCodePermissions)
                // Stored so the later, asynchronous answer can reach the caller.
                permissionCallBack = callBack
            } else {
                callBack.invoke(true)
            }
        } else {
            callBack.invoke(true)
        }
    }

    private fun gotoRoom() {
        // Passes the same keys that RoomActivity itself reads, so the fragment receives the room,
        // its id and the event source.
        val bundle = Bundle().apply {
            putParcelable("room", room)
            putString("roomId", roomId)
            putString("event_source", _eventSource)
        }
        val liveSuid = LiveConfig.userInfo
        // Logs the account suid next to the live user info to trace which identity entered the
        // room.
        LiveLogger.log("RoomEntry", "RoomActivity suid:${mRootStore.account.suid} liveconfig.userInfo:$liveSuid room:$room", true)
        // The room's owner broadcasts, everyone else listens
        if (room?.userInfo?.suid == liveSuid?.suid) {
            setContentFragment(BroadcasterFragment::class.java, bundle)
        } else {
            setContentFragment(RoomFragment::class.java, bundle)
        }

    }

    // Caches views looked up by id
    fun findCachedView(id: Int): View? {
        if (viewIdCache == null) {
            viewIdCache = HashMap()
        }
        // A null stored from an earlier failed lookup counts as a miss, so findViewById runs
        // again.
        var view = viewIdCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewIdCache!![id] = view
        }
        return view
    }

    /** The room screen's name for [isPermissionChecked]: the call needs the microphone. */
    fun requestRecordPermission(callBack: (hasPermission: Boolean) -> Unit) = isPermissionChecked(callBack)
}
