/*
 * Tests that ThreadLocalRandomSource gives each thread its own Random. Repeated calls on the test
 * thread return the same object, while a second thread gets a different one.
 */
package app.random

import java.util.Random
import kotlin.concurrent.thread
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThreadLocalRandomSourceTest {
    @Test
    fun eachThreadKeepsItsOwnRandom() {
        val source: PlatformRandom = ThreadLocalRandomSource()
        val mine = source.random()
        assertSame(mine, source.random())
        var other: Random? = null
        // join makes the other thread's write to other visible here before the checks run.
        thread { other = source.random() }.join()
        assertNotNull(other)
        assertNotSame(mine, other)
    }
}
