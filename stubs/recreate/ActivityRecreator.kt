// Stand-in for androidx.core's package-private ActivityRecreator: the reflected ActivityThread members and the helpers it posts.
package recreate

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRecreator {
    val mainHandler = Handler(Looper.getMainLooper())
    private val activityThread: Class<*>? = try { Class.forName("android.app.ActivityThread") } catch (e: Throwable) { null }
    val mainThreadField: Field = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }
    /** The activity's token, which the relaunch and stop calls take. */
    val callbacksField: Field = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }
    val stopMethod: Method? = find("performStopActivity", android.os.IBinder::class.java, Boolean::class.java, String::class.java)
    val legacyStopMethod: Method? = find("performStopActivity", android.os.IBinder::class.java, Boolean::class.java)
    /**
     * This method is looked up on every API level here, while androidx looks it up only on API 26
     * and 27 and otherwise keeps it null.
     */
    val relaunchMethod: Method? = find("requestRelaunchActivity", android.os.IBinder::class.java, List::class.java,
        List::class.java, Int::class.java, Boolean::class.java, android.content.res.Configuration::class.java,
        android.content.res.Configuration::class.java, Boolean::class.java, Boolean::class.java)

    private fun find(name: String, vararg types: Class<*>): Method? = try {
        activityThread?.getDeclaredMethod(name, *types)?.apply { isAccessible = true }
    } catch (e: Throwable) {
        null
    }

    /** Watches [activity] while it is relaunched; [token] is the token it had. */
    class LifecycleCheckCallbacks(val activity: Activity) : Application.ActivityLifecycleCallbacks {
        var token: Any? = null

        /**
         * Every callback is empty here, whereas androidx marks the watched activity started or
         * destroyed and, on pause, queues the old activity's stop.
         */
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}

class RecordTokenRunnable(private val callbacks: ActivityRecreator.LifecycleCheckCallbacks, private val token: Any) : Runnable {
    override fun run() {
        callbacks.token = token
    }
}

class UnregisterCallbacksRunnable(private val application: Application, private val callbacks: ActivityRecreator.LifecycleCheckCallbacks) : Runnable {
    override fun run() {
        application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
