// Stand-in for PremiumHelper's "privacy settings" step of its settings screen (closed SDK, not served).
package d7

import com.zipoapps.premiumhelper.ui.settings.b_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Opens the consent form for the settings screen's activity. */
class d_2(val settings: b_2, val completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        com.zipoapps.premiumhelper.e_2.a().consentManager.showForm(settings.requireActivity())
    }
}
