/*
 * Immutable purchase request holding a product id and two optional payloads. It is created only
 * through its Builder, which collects the fields with chained setters and passes them to the
 * private constructor on build.
 */
package app.purchase

class PurchaseData private constructor(
        val productId: String,
        val gamebasePayload: String?,
        val developerPayload: String?
) {

    /**
     * Setters mutate this builder and return it, so calls chain, and one builder can produce
     * several PurchaseData objects.
     */
    data class Builder(
            private var productId: String = "",
            private var gamebasePayload: String? = null,
            private var developerPayload: String? = null)
    {
        fun setProductId(productId: String): Builder {
            this.productId = productId
            return this
        }

        fun setGamebasePayload(gamebasePayload: String?): Builder {
            this.gamebasePayload = gamebasePayload
            return this
        }

        fun setDeveloperPayload(developerPayload : String?): Builder {
            this.developerPayload = developerPayload
            return this
        }

        fun build() : PurchaseData {
            return PurchaseData(productId, gamebasePayload, developerPayload);
        }
    }
}
