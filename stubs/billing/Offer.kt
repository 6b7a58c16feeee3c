// Stand-in for PremiumHelper's billing offer (closed SDK, not served).
package billing

/** An offer of the store's product [productId]. */
open class Offer(val productId: String) {
    class Sku(sku: String) : Offer(sku)
}
