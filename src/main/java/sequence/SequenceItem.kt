package sequence

/** One step of an [AnimationSequence]. */
class SequenceItem
