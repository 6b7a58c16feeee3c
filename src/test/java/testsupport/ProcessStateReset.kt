package testsupport

import callbacks.AppCallbacks
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.util.q_2
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import utils.ActivityResolver

/**
 * Each Robolectric test is a new app process: before its Application is created, the process-wide
 * slots that the previous test's app filled are emptied (registered in META-INF/services).
 */
class ProcessStateReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        q_2.d = null
        e_2.E = null
        ActivityResolver.lastClick = null
        AppCallbacks.updateCallback = null
        AppCallbacks.onSelectAll = null
        AppCallbacks.onClose = null
        AppCallbacks.onHome = null
    }
}
