package app.tasks2

/** The exit panel's slide-down end: the same work, with the same constructor, as ContainerRevealListener. */
typealias PanelDismissListener = ContainerRevealListener
