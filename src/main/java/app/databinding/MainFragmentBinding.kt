/*
 * Wires seven views of a translation screen to click handling: swapping languages, picking the
 * input or output language, starting offline or online speech input, opening the camera and
 * showing a premium screen. The primary constructor takes a slot-indexed array of views, passes
 * most of them to the base class and keeps slot 4 itself. init builds seven ClickListener objects,
 * sets dirty bit 0x2 and requests a rebind, and executeBindings then attaches each listener to its
 * view. onClick routes each click, by id, to the view model, which supplies the activity
 * launchers, flags and language names. Most branches pass a click gate and permission, network or
 * installed-package checks before launching anything.
 */
package app.databinding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickListener
import app.fragments.MainFragmentViewModel
import app.premium.PremiumScreen
import utils.ActivityResolver
import com.zipoapps.premiumhelper.e_2
import translate.all.language.translatorapp.R
import translate.all.language.translatorapp.ui.camera.CameraActivity

/**
 * Slots 0 to 7 hold the tagged views that init clears, and slots 8 to 27 follow sViewsWithIds.
 * Slot 4 is not passed to the base class and is kept here as translationLanguageLayout.
 */
class MainFragmentBinding private constructor(
    dataBindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : MainFragmentBindingBase(
    dataBindingComponent,
    root,
    bindings[16] as ConstraintLayout,
    bindings[0] as ConstraintLayout,
    bindings[15] as TextView,
    bindings[20] as FrameLayout,
    bindings[22] as ImageView,
    bindings[2] as ImageView,
    bindings[24] as ImageView,
    bindings[7] as RelativeLayout,
    bindings[6] as RelativeLayout,
    bindings[3] as ConstraintLayout,
    bindings[5] as RelativeLayout,
    bindings[10] as AppCompatTextView,
    bindings[1] as RelativeLayout,
    bindings[11] as AppCompatTextView
), ClickListener.ClickHandler {
    /**
     * Starts with all bits set, but init runs after this initializer and replaces the value with
     * 0x2. Bit 0x2 means listeners to attach, and bit 0x1 means a new view model. Each later read
     * or write holds the lock on this binding.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Assigned from slot 4 in init before its tag is cleared, and given mCallback4 in
     * executeBindings.
     */
    val translationLanguageLayout: ConstraintLayout
    /**
     * Each mCallbackN is created in init with this binding as handler and id N, the value onClick
     * switches on.
     */
    val mCallback1: ClickListener
    val mCallback2: ClickListener
    val mCallback3: ClickListener
    val mCallback4: ClickListener
    val mCallback5: ClickListener
    val mCallback6: ClickListener
    val mCallback7: ClickListener

    /**
     * 28 is one more than 27, the highest slot in sViewsWithIds.
     */
    constructor(dataBindingComponent: DataBindingComponent?, root: View) : this(
        dataBindingComponent,
        root,
        ViewDataBinding.X(root, 28, sViewsWithIds)
    )

    /**
     * Takes and zeroes the flags under the lock and updates views outside it, so a bit raised
     * meanwhile is kept for the next pass.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Only bit 0x2 touches views. A pass caused only by setViewModel's 0x1 clears the flags
        // and changes nothing, since onClick reads mViewModel when each click happens.
        if (dirtyFlags and 0x2L != 0L) {
            swapIcon.setOnClickListener(mCallback2)
            cameraButton.setOnClickListener(mCallback7)
            onlineMicButton.setOnClickListener(mCallback6)
            inputLanguageLayout.setOnClickListener(mCallback3)
            micButton.setOnClickListener(mCallback5)
            // The translation-language layout uses id 4, so tapping it opens the "translation_language" picker.
            translationLanguageLayout.setOnClickListener(mCallback4)
            premiumButton.setOnClickListener(mCallback1)
        }
    }

    /**
     * Reports true while any dirty bit is set, including 0x1 from setViewModel, until
     * executeBindings next clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun setViewModel(viewModel: MainFragmentViewModel?) {
        // The stored view model is the one every onClick branch reads at click time.
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        D()
        requestRebind()
    }

    /**
     * These ids match init: 1 for premium, 2 for swap, 3 for the input-language layout, 4 for the
     * translation-language layout, 5 for the mic, 6 for the online mic and 7 for the camera. Every branch does
     * nothing without a view model.
     */
    override fun onClick(id: Int) {
        // The when has no else branch, so an unknown id is ignored.
        when (id) {
            // This is the only branch without ActivityResolver.isClickAllowed(), so every tap with
            // a view model reaches PremiumScreen.show with the source "main".
            1 -> {
                val vm: MainFragmentViewModel? = mViewModel
                if (vm != null) {
                    val act = vm.requireActivity()
                    e_2.a()
                    PremiumScreen.show(act, "main", -1)
                }
            }
            2 -> {
                val viewModel1: MainFragmentViewModel? = mViewModel
                if (viewModel1 != null) {
                    if (ActivityResolver.isClickAllowed()) {
                        // rotation() sets an absolute angle, so the icon alternates between 180
                        // and -180. Starting from 0, the first tap turns it half a turn to 180,
                        // the second a full turn to -180, and the third a full turn back to 180.
                        // The animation goes through the view model's binding reference to the
                        // icon, not this binding's own field.
                        if (viewModel1.isSwapped) {
                            viewModel1.isSwapped = false
                            viewModel1.binding.swapIcon.animate().rotation(-180.0f).start()
                        } else {
                            viewModel1.isSwapped = true
                            viewModel1.binding.swapIcon.animate().rotation(180.0f).start()
                        }
                        // Runs after the flag flip on every allowed tap, whichever way the icon
                        // turned.
                        viewModel1.swapLanguages()
                    }
                }
            }
            // Branches 3 and 4 differ only in the string passed to languagesIntent,
            // "input_language" or "translation_language". A refused click or a null activity does
            // nothing.
            3 -> {
                val fragmentViewModelInput: MainFragmentViewModel? = mViewModel
                if (fragmentViewModelInput != null) {
                    if (ActivityResolver.isClickAllowed()) {
                        val fragmentActivityInput = ActivityResolver.getMainActivity(fragmentViewModelInput)
                        if (fragmentActivityInput != null) {
                            // The result of the launch returns through the view model's
                            // languageLauncher, which branch 4 shares.
                            fragmentViewModelInput.languageLauncher.launch(
                                ActivityResolver.languagesIntent(
                                    fragmentActivityInput,
                                    "input_language"
                                )
                            )
                        }
                    }
                }
            }
            4 -> {
                val fragmentViewModelOutput: MainFragmentViewModel? = mViewModel
                if (fragmentViewModelOutput != null) {
                    if (ActivityResolver.isClickAllowed()) {
                        val fragmentActivityOutput =
                            ActivityResolver.getMainActivity(fragmentViewModelOutput)
                        if (fragmentActivityOutput != null) {
                            fragmentViewModelOutput.languageLauncher.launch(
                                ActivityResolver.languagesIntent(
                                    fragmentActivityOutput,
                                    "translation_language"
                                )
                            )
                        }
                    }
                }
            }
            5 -> {
                val fragmentViewModel: MainFragmentViewModel? = mViewModel
                if (fragmentViewModel != null) {
                    if (ActivityResolver.isClickAllowed()) {
                        val fragmentActivity =
                            ActivityResolver.getMainActivity(fragmentViewModel)
                        if (fragmentActivity != null) {
                            // On API 30 (R) and above, speech input needs the RECORD_AUDIO grant.
                            // Below API 30 no permission is checked here; instead, one of the two
                            // listed packages must be installed, or the error_apk_install toast is
                            // shown.
                            if (fragmentViewModel.isSpeechAvailable) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    if (ContextCompat.checkSelfPermission(
                                            fragmentActivity,
                                            Manifest.permission.RECORD_AUDIO
                                        )
                                        == PackageManager.PERMISSION_GRANTED
                                    ) {
                                        fragmentViewModel.startSpeechInput()
                                    } else {
                                        // A missing grant starts the view model's permission
                                        // request, and speech input does not start on this tap.
                                        fragmentViewModel.micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                                    }
                                } else {
                                    if (fragmentViewModel.mainViewModel.isAppInstalled(
                                            fragmentActivity,
                                            "com.google.android.googlequicksearchbox"
                                        ) || fragmentViewModel.mainViewModel.isAppInstalled(
                                            fragmentActivity,
                                            "com.google.android.apps.searchlite"
                                        )
                                    ) {
                                        fragmentViewModel.startSpeechInput()
                                    } else {
                                        val errorMessage =
                                            fragmentActivity.getString(R.string.error_apk_install)
                                        ActivityResolver.showToast(fragmentActivity, errorMessage)
                                    }
                                }
                            } else {
                                // When offline speech is unavailable, the toast names the source
                                // language unless currentLanguage is the target language, in which
                                // case it names the target. The message is lang_err_msg, a space,
                                // then that name.
                                val languageName =
                                    if (!ActivityResolver.isTargetLanguage(fragmentViewModel.currentLanguage)) fragmentViewModel.sourceLanguageName else fragmentViewModel.targetLanguageName
                                val errorMessage =
                                    fragmentActivity.getString(R.string.lang_err_msg) + " " + languageName
                                ActivityResolver.showToast(fragmentActivity, errorMessage)
                            }
                        }
                    }
                }
            }
            6 -> {
                val vOnlineMic: MainFragmentViewModel? = mViewModel
                if (vOnlineMic != null) {
                    // Resolves the activity before the click gate, the reverse order of branch 5.
                    // A null activity or a refused click does nothing.
                    val fragmentActivityOnlineMic = ActivityResolver.getMainActivity(vOnlineMic)
                    if (fragmentActivityOnlineMic != null) {
                        if (ActivityResolver.isClickAllowed()) {
                            if (vOnlineMic.isOnlineSpeechAvailable) {
                                // A null manager, no active network (null capabilities) or a
                                // transport outside the four listed, such as Bluetooth alone,
                                // falls through to the internet_err_msg toast. Only the transport
                                // type is checked, not whether the network actually reaches the
                                // internet.
                                val manager = fragmentActivityOnlineMic.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                                if (manager != null) {
                                    val capabilities: NetworkCapabilities? =
                                        manager.getNetworkCapabilities(manager.activeNetwork)
                                    if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                                    ) {
                                        // The split matches branch 5: a permission check on API 30
                                        // and above, and an installed-package check below it.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            if (ContextCompat.checkSelfPermission(
                                                    fragmentActivityOnlineMic,
                                                    Manifest.permission.RECORD_AUDIO
                                                )
                                                == PackageManager.PERMISSION_GRANTED
                                            ) {
                                                vOnlineMic.startOnlineSpeechInput()
                                            } else {
                                                // A missing grant goes through
                                                // onlineMicPermissionLauncher, and online speech
                                                // input does not start on this tap.
                                                vOnlineMic.onlineMicPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                                            }

                                        } else {
                                            if (vOnlineMic.mainViewModel.isAppInstalled(
                                                    fragmentActivityOnlineMic,
                                                    "com.google.android.googlequicksearchbox"
                                                )
                                                || vOnlineMic.mainViewModel.isAppInstalled(
                                                    fragmentActivityOnlineMic,
                                                    "com.google.android.apps.searchlite"
                                                )
                                            ) {
                                                vOnlineMic.startOnlineSpeechInput()
                                            } else {
                                                val errorMessage =
                                                    fragmentActivityOnlineMic.getString(R.string.error_apk_install)
                                                ActivityResolver.showToast(
                                                    fragmentActivityOnlineMic,
                                                    errorMessage
                                                )
                                            }
                                        }
                                        // Returning here skips the internet error toast below, so
                                        // that toast appears only when a connectivity check fails.
                                        return
                                    }
                                }
                                val errorMessage =
                                    fragmentActivityOnlineMic.getString(R.string.internet_err_msg)
                                ActivityResolver.showToast(fragmentActivityOnlineMic, errorMessage)
                            } else {
                                // When online speech is unavailable, the language name and message
                                // are chosen the same way as in branch 5.
                                val languageName =
                                    if (!ActivityResolver.isTargetLanguage(vOnlineMic.currentLanguage)) vOnlineMic.sourceLanguageName else vOnlineMic.targetLanguageName
                                val errorMessage =
                                    fragmentActivityOnlineMic.getString(R.string.lang_err_msg) + " " + languageName
                                ActivityResolver.showToast(fragmentActivityOnlineMic, errorMessage)
                            }
                        }
                    }
                }
            }
            7 -> {
                val vOcr: MainFragmentViewModel? = mViewModel
                if (vOcr != null) {
                    if (ActivityResolver.isClickAllowed()) {
                        // While the view model reports isBusy, taps do nothing. Unlike the mic
                        // branches, the CAMERA permission is checked on every API level.
                        if (!vOcr.isBusy) {
                            val fragmentActivityOcr = ActivityResolver.getMainActivity(vOcr)
                            if (fragmentActivityOcr != null) {
                                if (ContextCompat.checkSelfPermission(fragmentActivityOcr, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                    val intent = Intent(fragmentActivityOcr, CameraActivity::class.java)
                                    // CameraActivity is started through the view model's
                                    // cameraLauncher, so its result goes to that launcher.
                                    vOcr.cameraLauncher.launch(intent)
                                }
                                else {
                                    // Without the grant, cameraPermissionLauncher asks for it, and
                                    // the camera does not open on this tap.
                                    vOcr.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Pairs each layout view id with a fixed slot from 8 to 27. The primary constructor reads
         * slots 10, 11, 15, 16, 20, 22 and 24 from this range for the base class.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.fragmentOcrPreviewLayout, 8)
            sViewsWithIds.put(R.id.changeButtonIcon, 9)
            sViewsWithIds.put(R.id.changeLanguageIcon, 10)
            sViewsWithIds.put(R.id.input_language_textView, 11)
            sViewsWithIds.put(R.id.changeLanguageLayout, 12)
            sViewsWithIds.put(R.id.textViewFavourites, 13)
            sViewsWithIds.put(R.id.microphone_image_button_1, 14)
            sViewsWithIds.put(R.id.favouriteLanguagesLayout, 15)
            sViewsWithIds.put(R.id.adView1, 16)
            sViewsWithIds.put(R.id.fragmentOCR_LinearLayout, 17)
            sViewsWithIds.put(R.id.translation_language_textview, 18)
            sViewsWithIds.put(R.id.tvTxtLimit, 19)
            sViewsWithIds.put(R.id.constraintLayout, 20)
            sViewsWithIds.put(R.id.microphone_image_button, 21)
            sViewsWithIds.put(R.id.fragmentOCR_inputText_cardView, 22)
            sViewsWithIds.put(R.id.numerical_textView, 23)
            sViewsWithIds.put(R.id.tv_language_code, 24)
            sViewsWithIds.put(R.id.clearText, 25)
            sViewsWithIds.put(R.id.buttonBookmarkItems, 26)
            sViewsWithIds.put(R.id.progressBarClearAll, 27)
        }
    }

    init {
        // Property initializers have already run, so mDirtyFlags holds -1 until it is replaced
        // below. The tags are cleared on the views that get listeners and on mainLayout, and the
        // root view is then tagged.
        mainLayout.setTag(null)
        swapIcon.setTag(null)
        cameraButton.setTag(null)
        onlineMicButton.setTag(null)
        inputLanguageLayout.setTag(null)
        micButton.setTag(null)
        // This val must be assigned before its setTag call on the next line.
        translationLanguageLayout = bindings[4] as ConstraintLayout
        translationLanguageLayout.setTag(null)
        premiumButton.setTag(null)
        setRootTag(root)
        // The listeners must exist before 0x2 is raised, because executeBindings attaches them whenever that bit
        // is set.
        mCallback7 = ClickListener(this, 7)
        mCallback5 = ClickListener(this, 5)
        mCallback2 = ClickListener(this, 2)
        mCallback6 = ClickListener(this, 6)
        mCallback4 = ClickListener(this, 4)
        mCallback3 = ClickListener(this, 3)
        mCallback1 = ClickListener(this, 1)
        // 0x2 marks the click listeners as not yet bound
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        // Queues a rebind so that executeBindings attaches all seven listeners.
        requestRebind()
    }
}
