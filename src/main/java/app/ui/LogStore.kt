/*
 * Mirrors one ErrorLog into an ErrorViewState for its own observers. StateUpdater registers as the
 * ErrorLog observer, copies the lists it receives, and derives the counts and message text.
 * updateState then stores the new state and pushes it to each observer in insertion order.
 */
package app.ui

class LogStore(val owner: ObjectHolder) {
    val observers = LinkedHashSet<(ErrorViewState) -> Unit>()
    val errors = ArrayList<Throwable>()
    val warnings = ArrayList<Throwable>()

    var state = ErrorViewState()

    var subscription: ObserverSubscription? = null

    val listener = StateUpdater()

    fun updateState(state: ErrorViewState) {
        // The state is stored before observers run, so any observer reading state sees the new
        // value.
        this.state = state
        observers.forEach { observer ->
            observer(state)
        }
    }

inner class StateUpdater : (List<Throwable>, List<Throwable>) -> Unit {
    override fun invoke(errors: List<Throwable>, warnings: List<Throwable>) {
        this@LogStore.errors.clear()
        this@LogStore.errors.addAll(errors.toList())
        this@LogStore.warnings.clear()
        this@LogStore.warnings.addAll(warnings.toList())

        // Counts cover every entry, but messages hold only the last 25. With 30 errors, errorCount
        // is 30 and the message lists errors 6 through 30.
        updateState(state.copy(errorCount = this@LogStore.errors.size,
            warningCount = this@LogStore.warnings.size,
            errorMessage = "Last 25 errors:\n" + (this@LogStore.errors.takeLast(25).joinToString("\n", transform = ErrorDescriber)),
            warningMessage = "Last 25 warnings:\n" + (this@LogStore.warnings.takeLast(25).joinToString("\n", transform = PlainErrorDescriber))))
    }
}
}
