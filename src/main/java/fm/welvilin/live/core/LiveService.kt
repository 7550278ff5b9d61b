package fm.welvilin.live.core

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.lifecycle.ComponentLocator
import app.live.log.LiveLogger
import fm.welvilin.live.model.config.LiveConfig
import javax.inject.Inject

/**
 * The service LiveManager binds: it hands out the live engine (LiveEngineWrapper is its binder),
 * so the engine lives as long as someone is bound or a room is live.
 */
class LiveService : Service() {
    @Inject
    lateinit var liveEngineWrapper: LiveEngineWrapper

    override fun onCreate() {
        super.onCreate()
        ComponentLocator.getComponent().inject(this)
    }

    override fun onBind(intent: Intent?): IBinder = liveEngineWrapper

    companion object {
        /** A change of the IM state: once no room is live any more, the service may stop. */
        @JvmStatic
        fun onStateChanged(service: LiveService) {
            val ready = LiveConfig.isLiveReady
            LiveLogger.debug("LiveService", "state changed, live ready:$ready", true)
            if (!ready) {
                service.stopSelf()
            }
        }
    }
}
