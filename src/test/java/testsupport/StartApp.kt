/*
 * Runs one app screen under Robolectric for manual inspection. The translation server is started
 * on port 0, so the system picks a free port, and that port is published through the
 * "translation.server.url" property before the activity is built. The activity is created with its
 * intent, the main looper is run for two seconds of posted work, and the visible texts are then
 * collected by walking the view tree. The screen is drawn into an ARGB_8888 bitmap, which needs
 * the NATIVE graphics mode to render real pixels.
 */
package testsupport

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import translation.server.TranslationServer

/**
 * Starts the app the way Android does: the Application of the manifest, then its launcher activity (or the
 * activity named by -Dactivity, with the string extras of -Dextras=key=value,...), with the translation server
 * running. Prints the texts shown on the screen and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = TranslationServer.start(0)
        System.setProperty("translation.server.url", "http://127.0.0.1:" + server.address.port)
        val app = RuntimeEnvironment.getApplication()
        // An empty -Dactivity is treated as absent; the launcher activity is then used, and `!!`
        // fails if the package has none.
        val name = System.getProperty("activity")?.takeIf { it.isNotEmpty() }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        val intent = Intent().setClassName(app, name)
        // Entries without '=' are skipped. The key ends at the first '=', so "a=b=c" gives key "a"
        // and value "b=c"; a value cannot hold a comma.
        System.getProperty("extras")?.split(',')?.filter { '=' in it }
            ?.forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = activity.window.decorView
        println("Screen of $name:")
        texts(root).forEach { println("  $it") }
        // Bitmap.createBitmap throws if the decor view has a zero width or height, for example
        // when it was never laid out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the "target" directory must already
        // exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/screen.png")
        server.stop(0)
    }

    /**
     * GONE and INVISIBLE views drop their whole subtree. A TextView gives its text, or its hint in
     * brackets when the text is blank, so an empty field with hint "Type" yields "[Type]"; blank
     * text with no hint yields nothing. Children are visited in index order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
