// Stand-in for PremiumHelper's startup timing (closed SDK, not served).
package com.zipoapps.premiumhelper.performance

class StartupPerformanceTracker {
    /** The timing of the current start. */
    var a: StartupData? = StartupData()

    class StartupData {
        var phStartTimestamp = 0L
    }

    class a_2 {
        companion object {
            private val tracker = StartupPerformanceTracker()

            @JvmStatic
            fun a(): StartupPerformanceTracker = tracker
        }
    }
}
