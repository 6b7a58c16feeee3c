/*
 * Implements the activity lifecycle callbacks and an ON_START lifecycle observer hook, but every
 * handler has an empty body.
 */
package translate.all.language.translatorapp

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class CopyTextManager : Application.ActivityLifecycleCallbacks, LifecycleObserver {


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }


    /**
     * The annotation has this method called when the owner's lifecycle starts, but only after the
     * instance has been added as an observer of that lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
    }
}
