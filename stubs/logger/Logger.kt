// Stand-in for the DI container's logger (Koin 2 generation, not served): one logger, also DiApplication.logger.
package logger

import android.util.Log
import logging.LogLevel

class Logger(var level: LogLevel = LogLevel.INFO) {
    /** True when messages of [level] are logged at the current level. */
    fun isAt(level: LogLevel): Boolean = this.level <= level

    fun info(message: String) {
        if (isAt(LogLevel.INFO)) Log.i("DI", message)
    }

    companion object {
        @JvmStatic
        var current = Logger()
    }
}
