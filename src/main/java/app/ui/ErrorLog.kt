/*
 * Collects reported exceptions for one namespace and keeps allErrors as extraErrors followed by
 * errors. The list is rebuilt lazily. Each change marks it stale and, only when observers exist,
 * rebuilds it and pushes it with warnings to every observer.
 */
package app.ui

class ErrorLog {
    val observers = LinkedHashSet<(List<Throwable>, List<Throwable>) -> Unit>()
    val errors = ArrayList<Exception>()
    var extraErrors: List<Throwable> = emptyList()
    val warnings = ArrayList<Throwable>()
    val allErrors = ArrayList<Throwable>()

    // True while allErrors already holds extraErrors followed by errors
    var upToDate = true

    fun addError(ex: Exception) {
        errors.add(ex)
        notifyObservers()
    }

    fun notifyObservers() {
        // Marked stale even with no observers, so the next refreshAll still rebuilds.
        upToDate = false
        if (observers.isEmpty()) {
            return
        }
        refreshAll()
        observers.forEach { listener ->
            listener(allErrors, warnings)
        }
    }

    fun refreshAll() {
        if (upToDate) {
            return
        }
        // Rebuilt from scratch, so extraErrors replaced since the last refresh are not kept twice.
        allErrors.clear()
        allErrors.addAll(extraErrors)
        allErrors.addAll(errors)
        upToDate = true
    }
}
