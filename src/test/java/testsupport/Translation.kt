package testsupport

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import translation.server.TranslationServer

/** Runs the translation server from stubs/ for one test and points the app at it. */
class TranslationServerRule : ExternalResource() {
    lateinit var server: HttpServer

    override fun before() {
        server = TranslationServer.start(0)
        System.setProperty("translation.server.url", "http://127.0.0.1:" + server.address.port)
    }

    override fun after() {
        server.stop(0)
        System.clearProperty("translation.server.url")
    }
}

/** Runs the main looper until [done] holds, while work on other threads finishes (5 s at most). */
fun waitFor(done: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out")
}
