package testsupport

import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Taps [view] once the app-wide click debounce has passed, then runs the main looper. */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Gives the active network a Wi-Fi transport ([connected]) or none. */
fun online(connected: Boolean = true) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (connected) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/** Answers [activity]'s last permission request, which must ask for [permission] alone. */
fun answerPermission(activity: Activity, permission: String, granted: Boolean) {
    val request = shadowOf(activity).lastRequestedPermission
    assertEquals(permission, request.requestedPermissions.single())
    if (granted) shadowOf(activity.application).grantPermissions(permission)
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(if (granted) PERMISSION_GRANTED else PERMISSION_DENIED))
    shadowOf(Looper.getMainLooper()).idle()
}
