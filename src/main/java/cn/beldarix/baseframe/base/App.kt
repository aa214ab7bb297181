package cn.beldarix.baseframe.base

import android.app.Application
import org.litepal.LitePal

/**
 * The application: keeps the screen width and itself for the parts that have no context.
 */
class App : Application() {
    companion object {
        lateinit var instance: App
        var displayW = 0
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        displayW = resources.displayMetrics.widthPixels
        registerActivityLifecycleCallbacks(AppManager)
        LitePal.initialize(this)
    }
}
