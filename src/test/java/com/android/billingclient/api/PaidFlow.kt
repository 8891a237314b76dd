package com.android.billingclient.api

import android.os.Looper
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * Test-only: pays the purchase flow that the store is about to launch. Runs main-thread tasks one
 * at a time until the stand-in store has launched a flow, then hands its listener a paid purchase
 * made for that flow (or for another account), before the stand-in's own "user cancelled" answer comes through.
 * billingClientOf finds the stand-in client behind the caller's objects; clientOf finds it behind a
 * ToastIapStore.
 */
object PaidFlow {
    /** ToastIapStore -> IapServiceWrapper -> DefaultGoogleIapService -> GoogleIapServiceImpl -> GoogleBillingClientImpl -> stand-in. */
    fun clientOf(store: Any): Any =
        listOf("service", "service", "billing", "billingClient", "billingClient").fold(store) { owner, name -> owner.field(name) }

    /** A field's value read by reflection, declared on the object's class or a superclass. */
    fun Any.field(name: String): Any {
        var type: Class<*>? = javaClass
        while (type != null) {
            type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(this)!! }
            type = type.superclass
        }
        error("No field $name in $javaClass")
    }

    fun pay(billingClientOf: () -> Any, accountId: String? = null, timeoutMillis: Long = 10_000): Purchase {
        val main = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + timeoutMillis
        val client = billingClientOf() as StandInBillingClient
        while (client.launchedFlow == null) {
            check(System.currentTimeMillis() < deadline) { "No purchase flow was launched." }
            if (main.isIdle) Thread.sleep(5) else main.runOneTask()
        }
        val flow = client.launchedFlow!!
        val purchase = Purchase(
            JSONObject()
                .put("orderId", "GPA.0000-test")
                .put("productId", flow.skuDetails.sku)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", "token-" + flow.obfuscatedProfileId)
                .put("obfuscatedAccountId", accountId ?: flow.obfuscatedAccountId)
                .put("obfuscatedProfileId", flow.obfuscatedProfileId)
                .put("acknowledged", false)
                .toString(),
            "signature"
        )
        client.listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase))
        return purchase
    }
}
