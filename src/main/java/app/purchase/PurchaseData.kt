/*
 * Immutable purchase request holding a product id and two optional payloads. It is created only
 * through its Builder, which collects the fields with chained setters and passes them to the
 * private constructor on build.
 */
package app.purchase

import com.pridalio.android.gamebase.I0

class PurchaseData private constructor(
        private val productId: String,
        private val gamebasePayload: String?,
        private val developerPayload: String?
) {
    /**
     * productId and its field name are passed to I0.g.g on every construction.
     */
    init {
        I0.g.g(productId, "productId")
    }

    fun getProductId(): String {
        return productId
    }

    fun getGamebasePayload(): String? {
        return gamebasePayload
    }

    fun getDeveloperPayload(): String? {
        return developerPayload
    }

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
