// Stand-in for unidentified library value holders: an int provider and a boxed int.
package values

interface ValueSource {
    fun interface IntProvider {
        fun provide(): Int
    }
}

class IntHolder(val value: Int) {
    companion object {
        @JvmStatic
        fun valueOf(holder: IntHolder): Int = holder.value
    }
}
