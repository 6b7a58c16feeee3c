// Stand-in for PremiumHelper's consent manager (closed SDK, not served): no consent platform is on this device.
package privacy

import android.app.Activity
import app.listeners.ClickHandler
import consentform.FormError

class ConsentManager {
    /** One request to show the consent form; [result] is set when it ends. */
    class ConsentRequest(val activity: Activity) {
        var result: ConsentResult? = null
    }

    class ConsentResult(val message: String?, val error: FormError)

    var isLoadingForm = false
    /** The result of the last completed request. */
    var lastResult: ConsentResult? = null
        private set

    /** Loads the consent form for [activity]. Without a consent platform the load fails at once. */
    fun showForm(activity: Activity) {
        val request = ConsentRequest(activity)
        isLoadingForm = true
        ClickHandler(0, request, this).onConsentFormLoadFailure(FormError(1, "No consent platform on this device"))
    }

    fun complete(request: ConsentRequest) {
        lastResult = request.result
    }

    /** No one observes the consent state here. */
    fun updateState() {
    }
}
