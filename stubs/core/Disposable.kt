// Stand-in for DivKit's Disposable: a subscription that ends on close().
package core

interface Disposable {
    fun close()
}
