// Stand-in for DivKit's wrapper around the image loader that the ads SDK provides.
package imageloader

import imaging.ImageCallback
import imaging.ImageLoader

class LoaderAdapter(private val loader: ImageLoader) : ImageLoader {
    override fun loadImage(imageUrl: String, callback: ImageCallback) = loader.loadImage(imageUrl, callback)
    override fun loadImageBytes(imageUrl: String, callback: ImageCallback) = loader.loadImageBytes(imageUrl, callback)
}
