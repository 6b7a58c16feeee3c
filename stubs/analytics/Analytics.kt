// Stand-in for PremiumHelper's analytics (closed SDK, not served): events are written to the log only.
package analytics

import android.util.Log

class Analytics {
    /** Where an offer was opened from. */
    enum class Source { PREFERENCE }

    fun trackEvent(name: String) {
        Log.i("Analytics", name)
    }

    fun trackPurchase(source: String?, productId: String) {
        Log.i("Analytics", "purchase_started source=$source product=$productId")
    }
}
