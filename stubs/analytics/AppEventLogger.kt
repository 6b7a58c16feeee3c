// Stand-in for Crashlytics' analytics event logger: logs the app-exception event "_ae".
package analytics

import android.os.Bundle

interface AppEventLogger {
    fun logAppEvent(bundle: Bundle?)
}
