package sequence

/** A run of animation steps: [current] is the step playing, [listener] hears when a step ends. */
class AnimationSequence {
    var current: SequenceItem? = null
    var listener: Listener? = null
    var isFinished = false
        private set

    fun finish() {
        isFinished = true
    }

    interface Listener {
        fun onItemEnd(item: SequenceItem)
    }
}
