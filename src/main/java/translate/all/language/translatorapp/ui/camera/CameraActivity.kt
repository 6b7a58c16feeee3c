package translate.all.language.translatorapp.ui.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.impl.CameraInternal
import androidx.camera.lifecycle.e_2
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.listeners.MultiCallback
import app.tasks2.CallbackRunnable
import camera.CameraInitializer
import cameracore.ImageAnalysisUseCase
import cameracore.ImageCaptureUseCase
import cameracore.PreviewUseCase
import translate.all.language.translatorapp.R

/** The camera screen: binds preview, capture and analysis to the back (else front) lens once the preview is attached. */
class CameraActivity : AppCompatActivity() {
    class Binding(val root: View) {
        val previewView: PreviewView = root.findViewById(R.id.previewView)
    }

    lateinit var binding: Binding
    lateinit var viewModel: CameraViewModel
    var cameraProvider: e_2? = null
    /** Lens facing chosen for the camera: 1 back, 0 front. */
    var captureMode = 0
    var preview: PreviewUseCase? = null
    var imageCapture: ImageCaptureUseCase? = null
    var imageAnalysis: ImageAnalysisUseCase? = null
    var camera: CameraInternal? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(LayoutInflater.from(this).inflate(R.layout.activity_camera, null))
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(CameraViewModel::class.java)
        // Set up once the preview view is attached, so that its display is known.
        binding.previewView.post {
            val executor = ContextCompat.getMainExecutor(this)
            val providerFuture = CallbackToFutureAdapter.getFuture(MultiCallback(0, CameraInitializer(executor), this))
            providerFuture.addListener(CallbackRunnable(2, this, providerFuture), executor)
        }
    }
}

class CameraViewModel : ViewModel()
