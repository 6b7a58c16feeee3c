package app.ui

/** Closes the details overlay. */
typealias CloseAction = () -> Unit

/** Saves the details shown in the overlay. */
typealias BlockListBuilder = () -> Unit
