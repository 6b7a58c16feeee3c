package app.ui

/**
 * What the error panel shows: the counts, the last messages, and whether the details are open.
 */
data class ErrorViewState(
    val isActive: Boolean = false,
    val errorCount: Int = 0,
    val warningCount: Int = 0,
    val errorMessage: String = "",
    val warningMessage: String = ""
)
