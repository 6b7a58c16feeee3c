package app.tasks2

/** The exit panel's overlay fade-out end: the same work as AnimationEndHandler kind 0 (hide the view group). */
typealias BlockListBuilder = AnimationEndHandler
