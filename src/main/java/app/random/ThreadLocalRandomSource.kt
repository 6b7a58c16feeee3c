/*
 * random() reads a ThreadLocal whose initialValue makes a new Random on each thread's first call
 * and reuses it after that.
 */
package app.random

import java.util.Random

// Hands out a separate Random instance for each thread.
class ThreadLocalRandomSource : PlatformRandom() {
    val randomHolder = RandomHolder()
    override fun random(): Random {
        return randomHolder.get()
    }

    class RandomHolder : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
}
