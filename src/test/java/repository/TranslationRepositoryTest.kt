package repository

import android.os.Looper
import com.zipoapps.premiumhelper.util.q_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import translation.server.TranslationServer

@RunWith(RobolectricTestRunner::class)
class TranslationRepositoryTest {
    private val server = TranslationServer.start(0)

    @After
    fun stop() {
        runCatching { server.stop(0) }
        System.clearProperty("translation.server.url")
    }

    private fun awaitOnMain(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun translatesThroughTheServerAndReportsFailures() {
        System.setProperty("translation.server.url", "http://127.0.0.1:" + server.address.port)
        val repository = q_2.d!!.koin.get(TranslationRepository::class.java)
        var result: String? = null
        var onMain = false
        repository.translate("Hello world, Zorg!", "en", "fr", {}, { result = it; onMain = Looper.myLooper() == Looper.getMainLooper() })
        awaitOnMain { result != null }
        assertEquals("Bonjour monde, Zorg!", result)
        assertTrue(onMain)

        server.stop(0)
        var failed = false
        repository.translate("hello", "en", "de", { failed = true }, { result = it })
        awaitOnMain { failed }
        assertTrue(failed)
    }
}
