/*
 * Forwards download-list updates and notification-clearing requests to a download monitor service,
 * binding it on demand. Each request becomes a task in pendingTask. postOrRun moves every state
 * change onto the main thread, where tasks run at once when connected or wait in the queue until
 * onServiceConnected drains them. The state field, serviceConnection and downloadMonitor are
 * shared between the manager and its connection callbacks, and only monitor starts a binding, and
 * only while state is idle.
 */
package fm.welvilin.audio.radio.podcast.app.service.download

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes
import download.rx.AppLogger
import k.a.a.a.a.d.ip.download.DownloadEpisodesListener
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DownloadMonitorManager @Inject constructor(val context: Context) {


    companion object {

        private const val TAG = "DownloadMonitorManager"

        /**
         * Connection state codes; isCurrent treats disconnecting and idle alike as having no live
         * connection.
         */
        private const val STATE_DISCONNECTING = 0
        private const val STATE_IDLE = 1
        private const val STATE_CONNECTING = 2
        private const val STATE_CONNECTED = 3

        /**
         * Polls in FIFO order until the queue is empty, catching each task's failure so one
         * throwing task does not stop the tasks after it.
         */
        private fun dispatchPendingTask(
                manager: DownloadMonitorManager,
                monitor: DownloadEpisodesListener) {

            do {
                val task = manager.pendingTask.poll() ?: return

                try {
                    task.invoke(monitor)
                    AppLogger.w(TAG, "dispatch task...")
                } catch (e: Throwable) {
                    AppLogger.e(TAG, "dispatch pending task error!", e)
                }
            } while (true)
        }
    }


    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    val serviceComponent: ComponentName by lazy {
        ComponentName(context, DownloadMonitorService::class.java)
    }


    private var serviceConnection: ServiceConnection? = null


    /**
     * Read and written only inside postOrRun blocks, so all access happens on the main looper
     * thread.
     */
    private var state: Int = STATE_IDLE

    private var downloadMonitor: DownloadEpisodesListener? = null


    /**
     * Tasks wait here while no monitor is connected; the queue survives a disconnect and is
     * cleared only when binding fails.
     */
    val pendingTask = ConcurrentLinkedQueue<(DownloadEpisodesListener) -> Unit>()



    /**
     * Example: with two calls while the bind is pending, the first sets connecting and binds, the
     * second sees connecting and only enqueues, so both updates are delivered in order once the
     * connection dispatches the queue.
     */
    fun monitor(downloadEpisodes: DownloadEpisodes) {
        val task: (DownloadEpisodesListener) -> Unit = {
            it.onEpisodesLoaded(downloadEpisodes)
        }
        postOrRun {
            pendingTask.offer(task)
            val m = this
            val gm = m.downloadMonitor
            if (m.state == STATE_CONNECTED && gm != null) {
                dispatchPendingTask(m, gm)
            } else {

                AppLogger.w(TAG, "need connect! $state")
                if (state == STATE_IDLE) {
                    state = STATE_CONNECTING

                    val intent = Intent(context, DownloadMonitorService::class.java)
                    intent.component = m.serviceComponent
                    var success = false
                    val c = DownloadMonitorServiceConnection()
                    try {
                        // Stored before bindService so that isCurrent recognises this connection
                        // when its callback arrives.
                        m.serviceConnection = c
                        success = context.bindService(intent, c, Context.BIND_AUTO_CREATE)
                    } catch (e: Throwable) {
                        AppLogger.e(TAG, "RemoteException during connect for ${m.serviceComponent}", e)
                    }

                    // On a false return or an exception the connection is released, and every
                    // queued task, including those from other callers, is dropped so a later call
                    // can retry from idle.
                    if (!success) {
                        val current = m.serviceConnection

                        if (current != null) {
                            try {
                                context.unbindService(current)
                            } catch (e: Throwable) {
                                // Do nothing.
                            }
                            m.serviceConnection = null
                        }
                        state = STATE_IDLE
                        pendingTask.clear()
                    }
                }
            }
        }
    }


    /** Takes the completed-downloads notification away (the downloaded page is open). */
    fun removeCompletedNotification() {
        // Unlike monitor, this never starts a binding; while disconnected the task stays queued
        // until a later monitor call connects.
        postOrRun {
            pendingTask.offer(RemoveCompletedNotificationTask)
            val monitor = downloadMonitor
            if (state == STATE_CONNECTED && monitor != null) {
                dispatchPendingTask(this, monitor)
            }
        }
    }


    inner class DownloadMonitorServiceConnection : ServiceConnection {

        /**
         * Lets a connection that was replaced or reset to idle ignore its own late callbacks.
         */
        private val isCurrent: Boolean
            get() = serviceConnection == this && state != STATE_DISCONNECTING && state != STATE_IDLE

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            AppLogger.i(TAG, "onServiceConnected")
            postOrRun {
                if (!isCurrent) {
                    AppLogger.i(TAG, "onServiceConnected for $serviceComponent with mServiceConnection=$serviceConnection this=$this")
                    return@postOrRun
                }

                // The binder must itself implement DownloadEpisodesListener, as one from a service
                // in the same process does; otherwise state stays connecting and the tasks stay
                // queued.
                if (binder !is DownloadEpisodesListener) {
                    AppLogger.i(TAG, "connected service is not IDownloadMonitor!")
                    return@postOrRun
                }

                downloadMonitor = binder
                state = STATE_CONNECTED

                dispatchPendingTask(this@DownloadMonitorManager, binder)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            AppLogger.i(TAG, "onServiceDisconnected")
            postOrRun {
                if (!isCurrent) {
                    return@postOrRun
                }

                // Resets to idle so the next monitor call binds again, and the queued tasks wait
                // for that new connection.
                downloadMonitor = null
                try {
                    context.unbindService(this@DownloadMonitorServiceConnection)
                } catch (e: Throwable) {
                    // Do nothing.
                }
                serviceConnection = null
                state = STATE_IDLE
            }
        }
    }

    /**
     * Runs inline on the main looper thread, so calls made there take effect at once; from other
     * threads it posts to run later in order.
     */
    private fun postOrRun(r: () -> Unit) {
        if (Thread.currentThread() == handler.looper.thread) {
            r()
        } else {
            handler.post(r)
        }
    }
}
