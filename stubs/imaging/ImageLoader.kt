// Stand-in for DivKit's image loader types: a loader, its callback and the reference to a running load.
package imaging

interface ImageCallback

interface ElementBuilder

interface ImageLoader {
    fun loadImage(imageUrl: String, callback: ImageCallback): ElementBuilder
    fun loadImageBytes(imageUrl: String, callback: ImageCallback): ElementBuilder
}
