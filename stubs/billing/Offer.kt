// Stand-in for PremiumHelper's billing offer (closed SDK, not served).
package billing

open class Offer(val sku: String) {
    /** The store's product id of this offer: its SKU. */
    val productId: String get() = sku

    class Sku(sku: String) : Offer(sku)
}
