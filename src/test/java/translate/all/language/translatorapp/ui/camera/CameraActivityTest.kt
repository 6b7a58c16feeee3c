/*
 * Covers opening CameraActivity from the main screen's camera button and the camera use cases it
 * binds, plus the case of a device with no camera. `CameraInitializer.deviceCameras` is static and
 * sets which cameras the device reports. `@After` restores it to one entry, so the test that
 * empties it does not carry over. The first tap needs the CAMERA request answered; after that the
 * button opens the camera screen directly.
 */
package translate.all.language.translatorapp.ui.camera

import android.Manifest
import android.content.Intent
import android.os.Looper
import app.fragments.MainFragmentViewModel
import camera.CameraInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.answerPermission
import testsupport.tap
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {
    @After
    fun restoreDevice() {
        CameraInitializer.deviceCameras = intArrayOf(1)
    }

    private fun open(intent: Intent): CameraActivity {
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        // Idles so that work posted during setup, such as binding the camera, runs before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun mainScreenCameraButtonBindsTheBackLens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<MainFragmentViewModel>().single()
        tap(fragment.binding.cameraButton)
        // The request must ask for CAMERA alone; granting it makes the fragment start the camera
        // screen for a result.
        answerPermission(main, Manifest.permission.CAMERA, true)
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(CameraActivity::class.java.name, intent.component!!.className)
        // Once granted, the button opens the camera screen at once.
        tap(fragment.binding.cameraButton)
        // With the permission already granted, the second tap starts the same component without
        // asking again.
        assertEquals(intent.component, shadowOf(main).nextStartedActivityForResult.intent.component)
        val activity = open(intent)

        val camera = activity.camera!!
        // Both values are compared to 1 as the code sets them.
        assertEquals(1, camera.lensFacing)
        assertEquals(1, activity.captureMode)
        // The use cases are bound in this order: preview, capture, then analysis.
        assertEquals(listOf(activity.preview, activity.imageCapture, activity.imageAnalysis), camera.useCases)
        assertSame(activity.preview, activity.binding.previewView.preview)
    }

    @Test
    fun noCameraShowsToastAndFinishes() {
        // An empty array means the device reports no cameras.
        CameraInitializer.deviceCameras = intArrayOf()
        val activity = open(Intent(RuntimeEnvironment.getApplication(), CameraActivity::class.java))
        assertEquals(activity.getString(R.string.no_camera_available), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        // The screen finishes before any camera is bound, so `camera` stays null.
        assertNull(activity.camera)
    }
}
