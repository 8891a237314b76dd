/*
 * Tests of ToastIapStore against a local IAP server started for each test and a billing flow
 * driven through PaidFlow: listing products, a purchase left unpaid, queries when nothing is
 * bought, a paid purchase, and one paid by another account. setUp points MobillConfig at the
 * server and sets the user id before building the store, and tearDown clears both so no test sees
 * another's static settings. Answers arrive through callbacks, so each test waits for them with
 * waitForValue.
 */
package app.iap.toast

import android.app.Activity
import android.os.Looper
import app.purchase.PurchaseData
import app.purchase.PurchaseResult
import com.android.billingclient.api.PaidFlow
import com.cynovio.android.iap.mobill.MobillConfig
import com.pridalio.android.gamebase.GamebaseTestHost.waitForValue
import com.pridalio.android.gamebase.base.purchase.PurchasableConfiguration
import com.pridalio.android.gamebase.base.purchase.PurchasableItem
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import com.pridalio.android.gamebase.base.purchase.PurchasableSubscriptionStatus
import core.ApiError
import core.IapErrors
import environment.ServiceConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.iap.IapServerStandIn

/** The store jobs that the purchase adapter relies on, against the billing and IAP-server stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ToastIapStoreTest {
    private lateinit var server: IapServerStandIn
    private lateinit var store: ToastIapStore
    private lateinit var activity: Activity
    private val purchaseResults = ArrayList<PurchaseResult>()

    @Before
    fun setUp() {
        // The server is started before its url is read on the next line.
        server = IapServerStandIn().start()
        MobillConfig.setForcedUrl(server.url)
        // Set before the store is built and cleared in tearDown, since ServiceConfig keeps it past
        // this test.
        ServiceConfig.setUserId("user-1")
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        store = ToastIapStore(RuntimeEnvironment.getApplication(), "app-key", "GG", "real")
        // Collects every answer in order; the tests read them by index.
        store.setPurchaseListener { _, results -> purchaseResults.addAll(results) }
        store.release()
    }

    @After
    fun tearDown() {
        // The store is disposed before the server closes, then the forced URL and user id are
        // reset.
        store.dispose()
        server.close()
        MobillConfig.setForcedUrl(null)
        ServiceConfig.setUserId(null)
    }

    /**
     * Turns a callback query into a return value: the callback stores the result and list, and
     * waitForValue returns once that is set.
     */
    private fun receipts(query: (PurchaseReceiptsListener) -> Unit): Pair<ApiError, List<PurchasableReceipt>?> {
        var answer: Pair<ApiError, List<PurchasableReceipt>?>? = null
        // The first callback argument is ignored.
        query { _, result, list -> answer = result to list }
        return waitForValue { answer }
    }

    /**
     * Each purchase carries a payload whose gamebaseProductId is "gb." plus the product id, which
     * the paid test finds on the receipt.
     */
    private fun buy(productId: String) = store.requestPurchase(
        activity,
        PurchaseData.Builder().setProductId(productId).setGamebasePayload("""{"gamebaseProductId":"gb.$productId"}""").build()
    )

    @Test
    fun listsTheServerProductsPricedByTheStoreAndTheOnesTheStoreLacksAsInvalid() {
        var answer: Triple<ApiError, List<PurchasableItem>?, List<PurchasableItem>?>? = null
        store.queryItems(activity) { _, result, items, invalid -> answer = Triple(result, items, invalid) }
        val (result, items, invalid) = waitForValue { answer }

        assertTrue(result.isSuccess)
        // Only the priced products are listed, in this order; gem_legacy, which the store lacks,
        // comes back separately as invalid.
        assertEquals(listOf("gem_100", "no_ads", "vip_monthly"), items!!.map { it.marketItemId })
        val gems = items[0]
        // itemSeq comes from the server's product, while price, currency and localized price match
        // the store's pricing.
        assertEquals(1001L, gems.itemSeq)
        assertEquals(1.99f, gems.price)
        assertEquals("USD", gems.currency)
        assertEquals("$1.99", gems.localizedPrice)
        assertEquals(listOf("gem_legacy"), invalid!!.map { it.marketItemId })
    }

    @Test
    fun aPurchaseThatEndsUnpaidAnswersWithTheCancelNamingTheRequestedProduct() {
        // No PaidFlow.pay follows, so the flow ends unpaid and is answered as a failure with code
        // 1.
        buy("gem_100")
        val result = waitForValue { purchaseResults.firstOrNull() }

        assertTrue(result.isFailed)
        assertEquals(1, result.code)
        assertEquals("gem_100", result.purchase!!.marketItemId)
        // Code 1 becomes 4002, the same cancel code PurchaseRulesTest checks.
        assertEquals(4002, result.toGamebaseException("test").code)

        // The first request was answered, so the next one is taken rather than refused as in progress.
        buy("no_ads")
        // The second answer, index 1, is again a cancel with code 1.
        assertEquals(1, waitForValue { purchaseResults.getOrNull(1) }.code)
    }

    @Test
    fun whileUnpaidNothingIsOwnedActivatedOrSubscribed() {
        val all = PurchasableConfiguration.newBuilder().setAllStores(true).build()
        val unconsumed = receipts { store.queryProductDetails(activity, all, it) }
        val activated = receipts { store.queryProducts(activity, all, it) }
        var statuses: Pair<ApiError, List<PurchasableSubscriptionStatus>?>? = null
        // Statuses take a callback of their own because receipts() only fits receipt lists; the
        // wait comes after the other two queries.
        store.queryPurchases(activity, true) { _, result, list -> statuses = result to list }

        assertTrue(unconsumed.first.isSuccess && unconsumed.second!!.isEmpty())
        assertTrue(activated.first.isSuccess && activated.second!!.isEmpty())
        val (statusResult, statusList) = waitForValue { statuses }
        assertTrue(statusResult.isSuccess && statusList!!.isEmpty())
    }

    @Test
    fun aPaidPurchaseComesBackAsTheServersReceiptAndIsListedAsNotConsumed() {
        buy("gem_100")
        // Completes the billing flow as paid for the store's client, unlike the unpaid test.
        PaidFlow.pay({ standInClient() })
        val result = waitForValue { purchaseResults.firstOrNull() }

        assertTrue(result.message, result.isSuccess)
        val receipt = result.purchase!!
        assertEquals("gem_100", receipt.marketItemId)
        assertEquals("gb.gem_100", receipt.gamebaseProductId)
        assertEquals(1001L, receipt.itemSeq)
        assertEquals(1.99f, receipt.price)
        // paymentSeq equals the one payment the server recorded, so the receipt is the server's.
        assertEquals(server.payments().keys.single(), receipt.paymentSeq)
        // Exactly one answer, so a paid purchase is not also reported as a cancel.
        assertEquals(1, purchaseResults.size)

        val unconsumed = receipts { store.queryProductDetails(activity, PurchasableConfiguration.newBuilder().build(), it) }
        // Until it is consumed, the paid receipt is the only one listed as not consumed.
        assertEquals(listOf(receipt.paymentSeq), unconsumed.second!!.map { it.paymentSeq })
    }

    @Test
    fun aPaidPurchaseOfAnotherAccountAnswersTheRequestAsUnmatchedAndRecordsNothing() {
        buy("no_ads")
        // Paid under "someone-else", which is not the "user-1" set in setUp.
        PaidFlow.pay({ standInClient() }, accountId = "someone-else")
        val result = waitForValue { purchaseResults.firstOrNull() }

        // Answered with UNMATCHED_PURCHASE while still naming no_ads, and afterwards nothing is
        // listed as activated.
        assertEquals(IapErrors.UNMATCHED_PURCHASE, result.code)
        assertEquals("no_ads", result.purchase!!.marketItemId)
        val activated = receipts { store.queryProducts(activity, PurchasableConfiguration.newBuilder().build(), it) }
        assertTrue(activated.second!!.isEmpty())
    }

    /**
     * Passed to pay inside a lambda rather than as a value.
     */
    private fun standInClient(): Any = PaidFlow.clientOf(store)
}
