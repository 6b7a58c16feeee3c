package sequence

/** A run of animation steps: [current] is the step playing, [listener] hears when a step ends. */
class AnimationSequence {
    var current: SequenceItem? = null
    var listener: Listener? = null
    fun finish() {}

    interface Listener {
        fun onItemEnd(item: SequenceItem)
    }
}
