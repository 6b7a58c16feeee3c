/*
 * Ends an animation either by collapsing a view group or by finishing an AnimationSequence and
 * then passing its current item to the sequence's listener; which of the two happens is fixed by
 * the kind given at construction.
 */
package app.tasks2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

import sequence.AnimationSequence
import sequence.SequenceItem

// kind 0 hides the target view group; any other kind finishes the animation sequence.
class AnimationEndHandler(val target: Any, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val viewGroup = target as ViewGroup
                viewGroup.visibility = View.GONE
            }
            else -> {
                super.onAnimationEnd(animation)
                val animationSequence = target as AnimationSequence
                animationSequence.finish()
                val listener = animationSequence.listener
                // With no listener set, the sequence still finishes but nothing is notified.
                if (listener != null) listener.onItemEnd(animationSequence.current as SequenceItem)
            }
        }
    }
}
