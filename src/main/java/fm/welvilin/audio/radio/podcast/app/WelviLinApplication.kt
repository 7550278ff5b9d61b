package fm.welvilin.audio.radio.podcast.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.component.AppComponent
import app.di.component.DaggerAppComponent
import app.lifecycle.AppLifecycle
import app.lifecycle.ComponentLocator
import app.locker.player.LockerPlayerLauncher
import app.player.AppHolder
import app.ui.lifecycle.ActivityTracker
import com.alibaba.android.arouter.launcher.ARouter
import javax.inject.Inject
import kotlin.reflect.KProperty

/**
 * The application: makes the AppComponent on first use, sets up the router before any screen,
 * then hands the start to the application lifecycle and watches the process's foreground state.
 */
class WelviLinApplication : Application() {

    @JvmField
    val componentProvider: Lazy<AppComponent> = lazy { DaggerAppComponent.create(this) }

    val component: AppComponent by componentProvider

    @Inject
    lateinit var lifeCycle: AppLifecycle

    @Inject
    lateinit var lifeCycleObserver: WelviLinLifeCycleObserver

    /** True while the main screen is opened from the splash, so it does not hold the launch screen again. */
    @JvmField
    var launchedFromSplash: Boolean = false

    fun getLockerPlayerManager(): LockerPlayerLauncher = component.lockerPlayerLauncher

    override fun onCreate() {
        super.onCreate()
        ComponentLocator.app = this
        AppHolder.SharedInstance.INSTANCE.application = this
        ARouter.init(this)
        registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE)
        component.inject(this)
        lifeCycle.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifeCycleObserver)
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(WelviLinApplication::component)
    }
}
