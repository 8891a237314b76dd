/*
 * Stand-in for the IAP server (the vendor's in-app purchase server): an HTTP server on loopback,
 * on a port chosen at start, that speaks the protocol of core.AbstractIapService. It keeps its
 * products, reserved payments and checked receipts in memory. It can't ask Google whether a
 * purchase was paid, so its purchase check trusts the store's purchase data once it names a
 * payment reserved here for the same product and user. The SDK reaches it only through
 * MobillConfig.setForcedUrl(url).
 */
package standin.iap

import java.io.Closeable
import java.net.InetAddress
import java.util.Base64
import java.util.concurrent.atomic.AtomicLong
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

class IapServerStandIn : Closeable {
    /** The products registered for every app: gem_legacy is not on sale in the stand-in store. */
    val products: List<JSONObject> = listOf(
        product(1001, "gem_100", "CONSUMABLE", "Gem pouch"),
        product(1002, "no_ads", "NON_CONSUMABLE", "No ads"),
        product(1003, "vip_monthly", "AUTO_RENEWABLE", "VIP pass"),
        product(1004, "gem_legacy", "CONSUMABLE", "Old gem pouch"),
    )

    private val server = MockWebServer()
    private val nextSeq = AtomicLong(2_000_000)
    private val payments = LinkedHashMap<String, JSONObject>()
    private val receipts = ArrayList<JSONObject>()

    /** The base URL to hand to MobillConfig.setForcedUrl. */
    val url: String get() = server.url("/").toString().trimEnd('/')

    fun start(): IapServerStandIn {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@IapServerStandIn) { answer(request) }
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
        return this
    }

    override fun close() = server.shutdown()

    /** The payments reserved so far, by payment sequence. */
    @Synchronized
    fun payments(): Map<String, JSONObject> = LinkedHashMap(payments)

    private fun product(seq: Long, marketItemId: String, type: String, name: String) = JSONObject()
        .put("productSeq", seq.toString()).put("marketItemId", marketItemId).put("productType", type)
        .put("productName", name).put("description", name).put("active", true)

    private fun ok(result: JSONObject) = MockResponse().setBody(
        JSONObject().put("header", JSONObject().put("isSuccessful", true).put("resultCode", 0).put("resultMessage", "SUCCESS"))
            .put("result", result).toString()
    )

    private fun fail(code: Int, message: String) = MockResponse().setBody(
        JSONObject().put("header", JSONObject().put("isSuccessful", false).put("resultCode", code).put("resultMessage", message)).toString()
    )

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val segments = url.pathSegments
        // v1 / apps / {appKey} / stores / {storeCode} / {action...}
        if (segments.size < 6 || segments[0] != "v1" || segments[1] != "apps" || segments[3] != "stores") {
            return MockResponse().setResponseCode(404)
        }
        val storeCode = segments[4]
        val body = if (request.method == "POST") JSONObject(request.body.readUtf8()) else JSONObject()
        val userId = url.queryParameter("userId")
        return when (segments.drop(5).joinToString("/")) {
            "products" -> ok(JSONObject().put("products", JSONArray(products)))
            "payments/reserve" -> reserve(body, storeCode)
            "payments/purchase", "payments/acknowledge" -> check(body)
            "receipts/unconsumed" -> ok(JSONObject().put("receipts", JSONArray(receiptsOf(userId) {
                it.getString("productType") in CONSUMABLE_TYPES
            })))
            "receipts/activated" -> ok(JSONObject().put("receipts", JSONArray(receiptsOf(userId) {
                it.getString("productType") !in listOf("CONSUMABLE") && !isExpired(it) &&
                    (url.queryParameter("allStores") == "true" || it.getString("storeCode") == storeCode)
            })))
            "subscriptions" -> ok(JSONObject().put("statuses", JSONArray(receiptsOf(userId) {
                it.getString("productType") in SUBSCRIPTION_TYPES &&
                    (url.queryParameter("includeExpired") == "true" || !isExpired(it))
            }.map { JSONObject(it.toString()).put("statusCode", if (isExpired(it)) 13 else 0)
                .put("statusDescription", if (isExpired(it)) "EXPIRED" else "ACTIVE") })))
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun isExpired(receipt: JSONObject) =
        receipt.getLong("expiryTime") in 1..System.currentTimeMillis()

    private fun receiptsOf(userId: String?, filter: (JSONObject) -> Boolean) =
        receipts.filter { it.getString("userId") == userId && filter(it) }

    private fun reserve(body: JSONObject, storeCode: String): MockResponse {
        val product = products.firstOrNull { it.getString("marketItemId") == body.optString("productId") }
            ?: return fail(1201, "No product \"${body.optString("productId")}\" is registered.")
        val seq = nextSeq.incrementAndGet().toString()
        payments[seq] = JSONObject().put("paymentSeq", seq).put("productSeq", product.getString("productSeq"))
            .put("marketItemId", product.getString("marketItemId")).put("productType", product.getString("productType"))
            .put("userId", body.getString("userId")).put("payload", body.opt("developerPayload"))
            .put("extras", body.optJSONObject("extras") ?: JSONObject()).put("storeCode", storeCode)
            .put("status", "RESERVED")
        return ok(JSONObject().put("payment", payments.getValue(seq)))
    }

    /** The purchase check: the store's purchase data must name a payment reserved here. */
    private fun check(body: JSONObject): MockResponse {
        val purchase = JSONObject(body.optString("purchaseData", "{}"))
        val profile = try {
            JSONObject(String(Base64.getDecoder().decode(purchase.optString("obfuscatedProfileId"))))
        } catch (e: Exception) {
            return fail(1301, "The purchase names no payment of this server.")
        }
        val payment = payments[profile.optString("seq")] ?: return fail(1302, "Unknown payment.")
        val productId = purchase.optJSONArray("productIds")?.optString(0) ?: purchase.optString("productId")
        if (productId != payment.getString("marketItemId") || body.optString("developerPayload") != payment.getString("userId")) {
            return fail(1303, "The purchase does not match its payment.")
        }
        val token = purchase.optString("purchaseToken")
        receipts.firstOrNull { it.getString("paymentSeq") == payment.getString("paymentSeq") }?.let {
            return if (it.getString("purchaseToken") == token) ok(JSONObject().put("receipt", it))
            else fail(1304, "The payment was paid by another purchase.")
        }
        val now = System.currentTimeMillis()
        val receipt = JSONObject(payment.toString()).apply { remove("status") }
            .put("price", body.optDouble("price", 0.0)).put("currency", body.optString("currency"))
            .put("purchaseToken", token).put("paymentId", purchase.optString("orderId"))
            .put("originalPaymentId", purchase.optString("orderId")).put("purchaseTime", now)
            .put("expiryTime", if (payment.getString("productType") in SUBSCRIPTION_TYPES) now + MONTH else 0L)
            .put("purchaseType", "Normal")
        payment.put("status", "PAID")
        receipts.add(receipt)
        return ok(JSONObject().put("receipt", receipt))
    }

    private companion object {
        val CONSUMABLE_TYPES = listOf("CONSUMABLE", "CONSUMABLE_AUTO_RENEWABLE")
        val SUBSCRIPTION_TYPES = listOf("AUTO_RENEWABLE", "CONSUMABLE_AUTO_RENEWABLE")
        const val MONTH = 30L * 24 * 60 * 60 * 1000
    }
}
