package interpolators

import android.animation.TimeInterpolator

/** Eases in and out (smoothstep): slow at both ends, fastest in the middle. */
class SmoothInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = input * input * (3f - 2f * input)
}
