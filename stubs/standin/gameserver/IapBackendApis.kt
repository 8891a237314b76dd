/*
 * The stand-in game server's iap-backend APIs: the Gamebase products registered for each store,
 * each sold as one store item (its market item id). The GG products name the items of the Play
 * Billing stand-in's catalog; the inactive one names an item the store no longer sells.
 */
package standin.gameserver

import org.json.JSONArray
import org.json.JSONObject

object IapBackendApis {
    fun register(server: StandInGameServer) {
        val products = server.state.iapProducts
        fun productsOf(call: StandInGameServer.ApiCall) = products[call.string("storeCode")].orEmpty()

        server.on("iap-backend", "getGamebaseProducts") { call ->
            val (valid, invalid) = productsOf(call).partition { it.getBoolean("isActive") }
            StandInGameServer.Reply.ok(JSONObject().put("products", JSONArray(valid)).put("invalidProducts", JSONArray(invalid)))
        }
        server.on("iap-backend", "getProductWithGamebaseProductId") { call ->
            val id = call.string("gamebaseProductId")
            productsOf(call).firstOrNull { it.getString("gamebaseProductId") == id }
                ?.let { StandInGameServer.Reply.ok(JSONObject().put("product", it)) }
                ?: StandInGameServer.Reply.fail(404, "No product \"$id\" is registered for this store.")
        }
        server.on("iap-backend", "getProductsWithMarketItemId") { call ->
            val marketItemId = call.string("marketItemId")
            StandInGameServer.Reply.ok(JSONObject().put("products", JSONArray(productsOf(call).filter { it.getString("marketItemId") == marketItemId })))
        }
    }

    fun product(marketItemId: String, gamebaseProductId: String, name: String, isActive: Boolean = true): JSONObject = JSONObject()
        .put("marketItemId", marketItemId).put("gamebaseProductId", gamebaseProductId)
        .put("gamebaseProductName", name).put("isActive", isActive)
}
