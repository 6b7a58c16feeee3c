// Stand-in for DivKit's image URL modifiers, applied to a URL before it is loaded.
package imageurls

fun interface UrlRewriter {
    fun rewrite(url: String): String
}

/** Leaves the URL as it is. */
class DefaultUrlRewriter : UrlRewriter {
    override fun rewrite(url: String) = url
}
