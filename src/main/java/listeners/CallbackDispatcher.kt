/*
 * Serves one object as several unrelated callbacks: an activity result callback, a preference
 * click listener, an SQLite open helper factory, a future completer resolver, a function and a
 * U_2.a_2 listener. Each method casts target to the type it needs, so a dispatcher must be built
 * with a target that matches the callback it is registered as, or the cast throws
 * ClassCastException. Only onActivityResult reads kind, where it picks the branch; the other
 * methods ignore it.
 */
package listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Preconditions
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.camera.core.impl.U_2
import androidx.camera.core.impl.l0_2
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import kotlinx.coroutines.launch
import app.fragments.MainFragmentViewModel
import menu.MainMenuPresenter
import java.util.Arrays
import r.W_2
import r.v_2
import tasks.PurchaseResultRunnable
import translate.all.language.translatorapp.ui.camera.CameraActivity
import translate.all.language.translatorapp.ui.conversation.ConversationActivity
import translate.all.language.translatorapp.ui.main.MainActivity
import utils.ActivityResolver
import x.Z_2

class CallbackDispatcher(private val target: Any, private val kind: Int) :
    ActivityResultCallback<Any?>, Preference.OnPreferenceClickListener, SupportSQLiteOpenHelper.Factory, CallbackToFutureAdapter.Resolver<Any?>,
    Function<Any?, Any?>, U_2.a_2 {

    /**
     * Calls g with the reader while holding the lock on the target's m field, so concurrent calls
     * on the same Z_2 run one at a time.
     */
    override fun a(imageReader: U_2) {
        val readerHolder = target as Z_2
        synchronized(readerHolder.m) {
            readerHolder.g(imageReader)
        }
    }

    /**
     * Runs only on a session whose state j is SESSION_INITIALIZED; otherwise checkState throws
     * IllegalStateException with the current state in its message.
     */
    override fun apply(input: Any?): Any? {
        val session = target as W_2
        val captureSession = session.d
        val initialized = session.j == W_2.b_2.SESSION_INITIALIZED
        Preconditions.checkState(initialized, "Invalid state state:" + session.j)
        val surfaces = session.h.b()
        val processorSurfaces = ArrayList<l0_2>()
        // Every surface from h.b() must be an l0_2. The first one that is not fails checkState
        // before g is assigned, so j stays unchanged.
        for (surface in surfaces) {
            Preconditions.checkState(
                surface is l0_2,
                "Surface must be SessionProcessorSurface"
            )
            processorSurfaces.add(surface as l0_2)
        }
        session.g = v_2(captureSession, processorSurfaces)
        session.a_6.e()
        // j moves to ON_CAPTURE_SESSION_STARTED before the stored f and k are applied, so those
        // calls run with the started state already set.
        session.j = W_2.b_2.ON_CAPTURE_SESSION_STARTED
        val sessionConfig = session.f
        if (sessionConfig != null) {
            session.f(sessionConfig)
        }
        // The single pending k is wrapped in a one-item list and cleared before b runs, so it is
        // handed over only once.
        if (session.k != null) {
            val pendingConfigs = Arrays.asList(session.k)
            session.k = null
            session.b(pendingConfigs)
        }
        return null
    }

    /**
     * Builds a new configuration that keeps only the incoming name and callback and adds
     * noBackupDirectory and allowDataLossOnRecovery. It then delegates to
     * FrameworkSQLiteOpenHelperFactory, using target as the context.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        val name = configuration.name
        val callback = configuration.callback
        // A null or empty name is rejected with IllegalArgumentException, because a database in
        // the no-backup directory needs a name.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback)
                .noBackupDirectory(true).allowDataLossOnRecovery(true).build()
        )
    }

    /**
     * Hands the completer to a.j.a on the target, together with true; the returned string only
     * labels the future for debugging.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        (target as r.q_2.f_2).a.j.a(completer, true)
        return "TorchOn"
    }

    /**
     * Launches d7.d_2 in the target's lifecycleScope, so the coroutine is cancelled with that
     * lifecycle. It returns true to mark the click as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val settingsFragment = target as com.zipoapps.premiumhelper.ui.settings.b_2
        settingsFragment.lifecycleScope.launch(block = d7.d_2(settingsFragment, null))
        return true
    }

    /**
     * kind picks both the target type and the result type: 0 and 5 expect a Boolean permission
     * result, while 4 and every other value expect an ActivityResult.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val activity = target as ConversationActivity
                if (result as Boolean) {
                    activity.onPermissionGranted()
                } else {
                    val dialog = activity.dialog
                    // The settings dialog is shown only when a dialog exists and is not already
                    // showing. With a null dialog a denial does nothing.
                    if (dialog != null && !dialog.isShowing) {
                        activity.showSettingsDialog(activity)
                    }
                }
            }

            4 -> {
                val activity = target as MainActivity
                val activityResult = result as ActivityResult
                // Only RESULT_OK with an isPurchased extra exactly equal to "success" posts
                // PurchaseResultRunnable. "Success" fails because ignoreCase is false, and a
                // missing extra gives null, which compares unequal.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null && data.getStringExtra("isPurchased").equals("success", false)) {
                        activity.runOnUiThread(PurchaseResultRunnable(activity, true))
                    }
                }
            }

            5 -> {
                val vm = target as MainFragmentViewModel
                val isPermissionGranted = result as Boolean
                val fragmentActivity = ActivityResolver.getMainActivity(vm)
                // Without a main activity from ActivityResolver, neither the camera nor the
                // permission dialog is started.
                if (fragmentActivity != null) {
                    if (isPermissionGranted) {
                        vm.cameraLauncher.launch(Intent(fragmentActivity, CameraActivity::class.java))
                    } else {
                        val dialog = vm.permissionDialog
                        // As in kind 0, a denial shows the dialog only if one exists and is not
                        // already showing.
                        if (dialog != null && !dialog.isShowing) {
                            vm.showPermissionDialog(fragmentActivity, "camera")
                        }
                    }
                }
            }

            else -> {
                val presenter = target as MainMenuPresenter
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        val fragmentActivity = ActivityResolver.getMainActivity(presenter)
                        if (fragmentActivity != null) {
                            // Extras missing from the result are read as null and put back as
                            // null, so the new intent carries all eight keys under the same names.
                            val inputLangName: String? = data.getStringExtra("input_lang_name")
                            val inputLangCode: String? = data.getStringExtra("input_lang_code")
                            val inputLangMeaning: String? = data.getStringExtra("input_lang_meaning")
                            val inputWord: String? = data.getStringExtra("inputWord")
                            val translatedWord: String? = data.getStringExtra("translatedWord")
                            val translatedLangName: String? = data.getStringExtra("translated_lang_name")
                            val translatedLangCode: String? = data.getStringExtra("translated_lang_code")
                            val translatedLangMeaning: String? = data.getStringExtra("translated_lang_meaning")
                            val intent: Intent =
                                ActivityResolver.createIntent(fragmentActivity, "data_present")
                            intent.putExtra("inputWord", inputWord)
                            intent.putExtra("input_lang_name", inputLangName)
                            intent.putExtra("input_lang_code", inputLangCode)
                            intent.putExtra("input_lang_meaning", inputLangMeaning)
                            intent.putExtra("translatedWord", translatedWord)
                            intent.putExtra("translated_lang_name", translatedLangName)
                            intent.putExtra("translated_lang_code", translatedLangCode)
                            intent.putExtra("translated_lang_meaning", translatedLangMeaning)
                            fragmentActivity.startActivity(intent)
                        }
                    }
                }
            }
        }
    }
}
