/*
 * Runs each Gamebase.Purchase call end to end under Robolectric. setUp starts the IAP server and
 * the game server, puts the IAP server's url into the launching info, and then initializes
 * Gamebase; most tests log in as guest before they call. await turns each callback into a blocking
 * (result, error) pair. A paid case must start its request with a plain callback, pay through the
 * client that billingClient reaches by reflection, and then poll with waitForValue. Outcomes are
 * checked against the IAP server's recorded payments and the game server's state.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import android.os.Looper
import app.iap.IapDelegate
import com.android.billingclient.api.PaidFlow
import com.android.billingclient.api.PaidFlow.field
import com.pridalio.android.gamebase.GamebaseTestHost.await
import com.pridalio.android.gamebase.GamebaseTestHost.waitFor
import com.pridalio.android.gamebase.GamebaseTestHost.waitForValue
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableConfiguration
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.toastiap.GamebaseToastIap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import purchase.PurchasableManager
import standin.gameserver.StandInGameServer
import standin.iap.IapServerStandIn

/**
 * The purchase jobs through Gamebase.Purchase, against the stand-in game server (iap-backend),
 * the IAP server stand-in and the Play Billing stand-in, which answers unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobsTest {
    private lateinit var gameServer: StandInGameServer
    private lateinit var iapServer: IapServerStandIn
    private lateinit var activity: Activity
    /**
     * A configuration with no options set, used to list purchases that are not yet consumed.
     */
    private val notConsumed = PurchasableConfiguration.newBuilder().build()
    /**
     * Built with setAllStores(true); the activated-purchase and subscription-status queries use
     * it.
     */
    private val allStores = PurchasableConfiguration.newBuilder().setAllStores(true).build()

    @Before
    fun setUp() {
        // The IAP server starts first because its url has to be in the launching info before
        // initialize reads it below.
        iapServer = IapServerStandIn().start()
        gameServer = StandInGameServer()
        val url = gameServer.start()
        // The store's own IAP server comes with the launching info, which the sandbox forces.
        gameServer.state.launching.put("sandbox", true).getJSONObject("iap").put("serverUrl", iapServer.url)
        // setup() takes the activity through create, start and resume so that it can host the
        // calls.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val config = GamebaseConfiguration.newBuilder("standin-app", "1.0.0", "GG").setServerUrl(url).build()
        GamebaseTestHost.startApp()
        // Every test starts from a successful initialize, meaning a null error.
        assertNull(await<LaunchingInfo> { Gamebase.initialize(activity, config, it) }.second)
    }

    @After
    fun tearDown() {
        // Both servers close after each test, so the next setUp starts fresh ones.
        gameServer.close()
        iapServer.close()
    }

    /**
     * Guest login; without it the purchase calls refuse with code 2, as
     * requestsFailWithoutTheirPrerequisites shows.
     */
    private fun logIn() = assertNull(await<AuthToken> { Gamebase.login(activity, "guest", it) }.second)

    /** The Play Billing stand-in behind the purchase module, for PaidFlow. */
    private fun billingClient(): Any {
        // Reads IapDelegate's "service" object with the field helper imported from PaidFlow, then
        // calls its findStore method reflectively for the store code GG, with isAccessible set so
        // a non-public method can be invoked.
        val service = IapDelegate.field("service")
        // The !! makes a missing GG store fail here instead of inside PaidFlow.clientOf.
        return PaidFlow.clientOf(service.javaClass.getMethod("findStore", String::class.java).apply { isAccessible = true }.invoke(service, "GG")!!)
    }

    @Test
    fun listsThePurchasableItemsAndEveryItemAtTheIapConsole() {
        logIn()
        // Products are checked in the order the server lists them, by gamebaseProductId.
        val (items, error) = await { Gamebase.Purchase.requestItemListPurchasable(activity, it) }
        assertNull(error)
        assertEquals(listOf("gem_pouch", "remove_ads", "vip_pass"), items!!.map { it.gamebaseProductId })
        assertEquals("Gem pouch", items[0].itemName)
        // The price is a Float and is compared exactly with 1.99f.
        assertEquals(1.99f, items[0].price)

        val (console, consoleError) = await { Gamebase.Purchase.requestItemListAtIAPConsole(activity, it) }
        assertNull(consoleError)
        // The console also lists the product that the server keeps inactive and the store no longer sells.
        assertEquals(listOf("gem_pouch", "remove_ads", "vip_pass", "old_gem_pouch"), console!!.map { it.gamebaseProductId })
        // isActive lines up with the list above, so only old_gem_pouch is false.
        assertEquals(listOf(true, true, true, false), console.map { it.isActive })
    }

    @Test
    fun anUnpaidPurchaseByProductIdAnswersTheCancelWithOrWithoutPayload() {
        logIn()
        // No payment is made, so the flow ends with no receipt and with error 4002.
        val (receipt, error) = await<PurchasableReceipt> { Gamebase.Purchase.requestPurchase(activity, "gem_pouch", it) }
        assertNull(receipt)
        assertEquals(4002, error!!.code)
        assertTrue(ExceptionUtil.isError(error))

        // The first purchase was answered, so this one is taken rather than refused as in progress.
        val (_, payloadError) = await<PurchasableReceipt> { Gamebase.Purchase.requestPurchase(activity, "remove_ads", "payload-1", it) }
        assertEquals(4002, payloadError!!.code)
        // Both attempts left a payment record at the IAP server, in order, under their market item
        // ids gem_100 and no_ads, although neither was paid.
        assertEquals(listOf("gem_100", "no_ads"), iapServer.payments().values.map { it.getString("marketItemId") })
        // Only the second request carried a payload, and the IAP server stored it unchanged.
        assertEquals("payload-1", iapServer.payments().values.last().getString("payload"))
    }

    @Test
    fun aPaidPurchaseAfterACancelledOneComesBackAsTheReceipt() {
        logIn()
        // The first request is answered unpaid, which leaves its flow as the one the client
        // launched last.
        assertEquals(4002, await<PurchasableReceipt> { Gamebase.Purchase.requestPurchase(activity, "gem_pouch", it) }.second!!.code)
        // PaidFlow pays the next flow the store launches, not the cancelled one.
        billingClient().let { it.javaClass.getDeclaredField("launchedFlow").apply { isAccessible = true }.set(it, null) }

        var answer: Pair<PurchasableReceipt?, GamebaseException?>? = null
        // A callback is used instead of await because the flow must be paid while this request is
        // still waiting; the answer is captured and polled below.
        Gamebase.Purchase.requestPurchase(activity, "gem_pouch") { r, e -> answer = r to e }
        PaidFlow.pay({ billingClient() })
        val (receipt, error) = waitForValue { answer }
        assertNull(error)
        assertEquals("gem_100", receipt!!.marketItemId)
        assertEquals("gem_pouch", receipt.gamebaseProductId)
        // The receipt's paymentSeq equals the key of the newest IAP payment, which ties the
        // receipt to the payment this flow made.
        assertEquals(iapServer.payments().keys.last(), receipt.paymentSeq)

        val (unconsumed, _) = await { Gamebase.Purchase.requestItemListOfNotConsumed(activity, notConsumed, it) }
        // The test never consumes the paid purchase, so it is the only entry in the not-consumed
        // list.
        assertEquals(listOf(receipt.paymentSeq), unconsumed!!.map { it.paymentSeq })
    }

    @Test
    fun aPurchasePaidOutsideARequestReachesTheConsumeListenersAsAnUpdate() {
        logIn()
        assertEquals(4002, await<PurchasableReceipt> { Gamebase.Purchase.requestPurchase(activity, "gem_pouch", it) }.second!!.code)
        // The store reports the cancelled flow as paid after all, with no purchase in progress.
        PaidFlow.pay({ billingClient() })
        // No other purchase has run, so keys.last() is the payment that the cancelled request
        // made.
        val paymentSeq = iapServer.payments().keys.last()

        // The analytics module, a consume listener, completes the purchase at the game server.
        waitFor { gameServer.state.completedPurchases.any { it.optString("paymentSeq") == paymentSeq } }
    }

    @Test
    fun whileUnpaidNoPurchaseIsNotConsumedOrActivated() {
        logIn()
        // A new guest has paid nothing, so both lists come back empty, not as errors.
        val (unconsumed, error) = await { Gamebase.Purchase.requestItemListOfNotConsumed(activity, notConsumed, it) }
        assertNull(error)
        assertTrue(unconsumed!!.isEmpty())
        val (activated, activatedError) = await { Gamebase.Purchase.requestActivatedPurchases(activity, allStores, it) }
        assertNull(activatedError)
        assertTrue(activated!!.isEmpty())
    }

    @Test
    fun readsTheStatusOfAPaidSubscription() {
        logIn()
        // Before any payment the status list is empty.
        assertTrue(await { Gamebase.Purchase.requestSubscriptionsStatus(activity, allStores, it) }.first!!.isEmpty())

        var paid: PurchasableReceipt? = null
        Gamebase.Purchase.requestPurchase(activity, "vip_pass") { receipt, _ -> paid = receipt }
        PaidFlow.pay({ billingClient() })
        // Waits for a non-null receipt from the callback.
        waitForValue { paid }
        val (statuses, error) = await { Gamebase.Purchase.requestSubscriptionsStatus(activity, allStores, it) }
        assertNull(error)
        // vip_pass is sold under the market item id vip_monthly, and the status reports that id.
        assertEquals(listOf("vip_monthly"), statuses!!.map { it.marketItemId })
    }

    @Test
    fun retryingTransactionsAnswersWithoutError() {
        logIn()
        // With nothing pending, the retry answers with neither a result nor an error.
        val (result, error) = await { Gamebase.Purchase.requestRetryTransaction(activity, it) }
        assertNull(result)
        assertNull(error)
    }

    @Test
    fun theStoreCodeIsReadAndChangedForLaterRequests() {
        logIn()
        // The starting code is the one given to GamebaseConfiguration in setUp.
        assertEquals("GG", Gamebase.Purchase.getStoreCode())
        Gamebase.Purchase.setStoreCode("ONESTORE")
        assertEquals("ONESTORE", Gamebase.Purchase.getStoreCode())
        // An empty code is refused.
        Gamebase.Purchase.setStoreCode("")
        // The earlier code stays in place.
        assertEquals("ONESTORE", Gamebase.Purchase.getStoreCode())

        await { Gamebase.Purchase.requestItemListPurchasable(activity, it) }
        // The last getGamebaseProducts request the game server received carries the changed code.
        assertEquals("ONESTORE", gameServer.received.last { it.apiId == "getGamebaseProducts" }.string("storeCode"))
    }

    // The rules that the jobs rest on.

    @Test
    fun requestsFailWithoutTheirPrerequisites() {
        // Not logged in: the purchase module refuses before asking the store or the server.
        assertEquals(2, await { Gamebase.Purchase.requestItemListPurchasable(activity, it) }.second!!.code)
        // A product given as a Long id is refused with the same code.
        assertEquals(2, await<PurchasableReceipt> { Gamebase.Purchase.requestPurchase(activity, 1001L, it) }.second!!.code)

        // No purchase module, or no activity.
        assertEquals(1, await<PurchasableReceipt> { PurchasableManager.purchaseItem(null, activity, "gem_pouch", null, it) }.second!!.code)
        // The next calls go to PurchasableManager.purchaseItem directly, to pass a null module
        // (code 1), or the module that initialize created together with a null activity or a null
        // product id (code 3).
        val iap: GamebaseToastIap? = GamebaseCore.getInstance().toastIap
        assertEquals(3, await<PurchasableReceipt> { PurchasableManager.purchaseItem(iap, null, "gem_pouch", null, it) }.second!!.code)
        assertEquals(3, await<PurchasableReceipt> { PurchasableManager.purchaseItem(iap, activity, null, null, it) }.second!!.code)
        // None of these refusals reached the IAP server.
        assertTrue(iapServer.payments().isEmpty())
    }

    @Test
    fun aProductTheServerDoesNotKnowIsNotBought() {
        logIn()
        val (receipt, error) = await<PurchasableReceipt> { Gamebase.Purchase.requestPurchase(activity, "no_such_product", it) }
        assertNull(receipt)
        // The game server's 404 for the unknown id comes back as the error, and no payment is
        // recorded.
        assertEquals(404, error!!.code)
        assertTrue(iapServer.payments().isEmpty())
    }
}
