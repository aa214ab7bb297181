package cn.beldarix.baseframe.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Knows which of the app's screens is in front: the last one resumed and not yet paused.
 */
object AppManager : Application.ActivityLifecycleCallbacks {
    private var resumedActivity: String? = null

    /** The app is in the foreground with the screen of this class name in front. */
    fun isForeground(context: Context, className: String): Boolean = resumedActivity == className

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity.javaClass.name
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumedActivity == activity.javaClass.name) resumedActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
