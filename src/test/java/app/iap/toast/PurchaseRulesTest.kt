/*
 * Robolectric tests of the purchase rules, each calling the code directly and asserting its
 * output: store error codes turned into the adapter's codes, receipt validity, mapping a server
 * receipt to a PurchasableReceipt, picking an IAP service by store code, and a product profile
 * that round-trips through its encoded form. The last test differs: its store answers through the
 * listener only after the main looper is idled, so it drains the looper before asserting.
 */
package app.iap.toast

import android.app.Activity
import android.os.Looper
import app.purchase.PurchaseData
import app.purchase.PurchaseResult
import app.receipt.ReceiptValidator
import billingsupport.ErrorMapper
import com.cynovio.android.iap.IapServices
import com.cynovio.android.iap.google.GoogleIapService
import com.cynovio.android.iap.google.ProductProfile
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import core.ApiError
import core.IapCallbacks
import core.IapConfig
import core.IapReceipt
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules under the store jobs: error codes, receipt checks, id mapping, store choice. */
@RunWith(RobolectricTestRunner::class)
class PurchaseRulesTest {

    @Test
    fun storeErrorsBecomeGamebaseCodesAndKeepTheStoresOwnAsCause() {
        // Store code 1, user canceled, becomes 4002 and code 106 becomes 4007.
        assertEquals(4002, ApiError(1, "User canceled.").toGamebaseException("domain").code)
        assertEquals(4007, ApiError(106, "x").toGamebaseException("domain").code)
        val other = ApiError(8, "Item not owned.").toGamebaseException("domain")
        // Code 8 gets the generic 4201, and the store's own error, still with code 8, is kept as
        // the cause.
        assertEquals(4201, other.code)
        assertEquals(8, (other.cause as GamebaseException).code)
        // toMessage names code 1 even when the message is empty, but for code 6 returns the
        // message it was given.
        assertEquals("USER_CANCELED", ErrorMapper.toMessage(1, ""))
        assertEquals("Declined.", ErrorMapper.toMessage(6, "Declined."))
    }

    @Test
    fun aReceiptIsValidOnlyWithPaymentSeqTokenAndAPositivePrice() {
        // Builds a receipt with only the three fields under test set.
        fun receipt(seq: String?, token: String?, price: Float) =
            PurchasableReceipt().apply { paymentSeq = seq; purchaseToken = token; this.price = price }
        assertTrue(ReceiptValidator.isValid(receipt("1", "t", 0.5f)))
        assertFalse(ReceiptValidator.isValid(null))
        // An empty paymentSeq fails, a null token fails, and a price of exactly zero fails, so the
        // price must be above zero.
        assertFalse(ReceiptValidator.isValid(receipt("", "t", 0.5f)))
        assertFalse(ReceiptValidator.isValid(receipt("1", null, 0.5f)))
        assertFalse(ReceiptValidator.isValid(receipt("1", "t", 0f)))
    }

    @Test
    fun receiptsTakeTheirItemSeqAndTheGamebaseProductIdFromTheServersReceipt() {
        fun map(json: String) = toPurchasableReceipt(IapReceipt(JSONObject(json)))
        // The payload inside extras is itself a JSON string, so gamebaseProductId is read by
        // parsing a second time.
        val mapped = map("""{"productSeq":"1001","marketItemId":"gem_100","price":1.5,
            "extras":{"gamebasePayload":"{\"gamebaseProductId\":\"gb.gem\",\"userId\":\"u\"}"}}""")
        assertEquals(1001L, mapped.itemSeq)
        assertEquals("gb.gem", mapped.gamebaseProductId)
        assertEquals(1.5f, mapped.price)
        // A productSeq that is not a number gives -1 rather than an exception, and a payload that
        // is not JSON leaves the product id null.
        assertEquals(-1L, map("""{"productSeq":"abc"}""").itemSeq)
        assertNull(map("""{"extras":{"gamebasePayload":"not json"}}""").gamebaseProductId)
    }

    @Test
    fun storeCodesPickTheirServiceAndPaymentProfilesRoundTrip() {
        fun config(code: String) = IapConfig.builder(RuntimeEnvironment.getApplication())
            .appKey("app-key").storeCode(code).callback(IapCallbacks.IapResultCallback { }).build()
        // The lower-case code "gg" selects GoogleIapService, while an unknown code such as "PLAY"
        // throws IllegalArgumentException.
        val google = IapServices.newService<IapCallbacks>(config("gg"))
        assertTrue(google is GoogleIapService)
        // Released so the service holds nothing past this test.
        google.release()
        assertThrows(IllegalArgumentException::class.java) { IapServices.newService<IapCallbacks>(config("PLAY")) }

        // The encoded profile parses back to the same type and seq; the type "consumable" is
        // refused when building.
        val profile = ProductProfile.builder().setProductType("AUTO_RENEWABLE").setSeq("2000001").build()
        val parsed = ProductProfile.parse(profile.encoded)
        assertEquals("AUTO_RENEWABLE", parsed.productType)
        assertEquals("2000001", parsed.seq)
        assertThrows(IllegalArgumentException::class.java) {
            ProductProfile.builder().setProductType("consumable").setSeq("1").build()
        }
    }

    @Test
    fun aStoreWithoutBackendAnswersAPurchaseWithTheRequestedProduct() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = ArrayList<PurchaseResult>()
        val store = StubIapStore("PLAY")
        store.setPurchaseListener { _, list -> results.addAll(list) }
        store.requestPurchase(activity, PurchaseData.Builder().setProductId("gem_100").build())
        // Runs the work queued on the main looper so the listener has been called before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // The single answer has code -2 and still names the requested product as the receipt's
        // market item id.
        assertEquals(-2, results.single().code)
        assertEquals("gem_100", results.single().purchase!!.marketItemId)
    }
}
