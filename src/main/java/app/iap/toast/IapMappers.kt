/*
 * Converts IAP SDK objects from the iap package into Gamebase purchase types, and SDK errors into
 * GamebaseException. Fields are copied one to one, with two exceptions. String product sequences
 * become Long item sequences, or -1 when they are not numeric. The gamebaseProductId is pulled out
 * of the JSON extra named gamebasePayload. Invalid products map to items with only identity, type,
 * name, description and active fields set.
 */
package app.iap.toast

import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableItem
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import com.pridalio.android.gamebase.base.purchase.PurchasableSubscriptionStatus
import core.ApiError
import core.IapInvalidProduct
import core.IapProductDetail
import core.IapReceipt
import core.IapSubscriptionStatus
import org.json.JSONObject

internal fun toPurchasableItemDetails(productDetails: IapProductDetail): PurchasableItem {
    val item = PurchasableItem()
    // A sequence string that is not a whole number becomes -1 instead of throwing.
    item.itemSeq = parseItemSeq(productDetails.productSequence)
    item.price = productDetails.price
    item.currency = productDetails.currency
    item.itemName = productDetails.productName
    item.marketItemId = productDetails.marketItemId
    item.productType = productDetails.productType
    item.isActive = productDetails.isActive
    item.localizedPrice = productDetails.localizedPrice
    // The product name fills both itemName and localizedTitle.
    item.localizedTitle = productDetails.productName
    item.localizedDescription = productDetails.description
    return item
}

internal fun toPurchasableItem(product: IapInvalidProduct): PurchasableItem {
    val item = PurchasableItem()
    item.marketItemId = product.marketItemId
    item.itemSeq = parseItemSeq(product.productSequence)
    item.productType = product.productType
    item.itemName = product.productName
    item.localizedDescription = product.description
    item.isActive = product.isActive
    return item
}

internal fun toPurchasableReceipt(purchase: IapReceipt): PurchasableReceipt {
    val receipt = PurchasableReceipt()
    receipt.itemSeq = parseItemSeq(purchase.productSeq)
    receipt.marketItemId = purchase.marketItemId
    // A missing, empty or malformed payload leaves gamebaseProductId null.
    receipt.gamebaseProductId = parseGamebaseProductId(purchase.getExtra("gamebasePayload"))
    receipt.price = purchase.price
    receipt.currency = purchase.currency
    receipt.paymentSeq = purchase.paymentSeq
    receipt.purchaseToken = purchase.purchaseToken
    receipt.productType = purchase.productType
    receipt.paymentId = purchase.paymentId
    receipt.originalPaymentId = purchase.originalPaymentId
    receipt.payload = purchase.payload
    receipt.purchaseTime = purchase.purchaseTime
    receipt.expiryTime = purchase.expiryTime
    receipt.userId = purchase.userId
    receipt.purchaseType = purchase.purchaseType
    receipt.storeCode = purchase.storeCode
    return receipt
}

internal fun toSubscriptionStatus(status: IapSubscriptionStatus): PurchasableSubscriptionStatus {
    val subscriptionStatus = PurchasableSubscriptionStatus()
    subscriptionStatus.storeCode = status.storeCode
    subscriptionStatus.paymentId = status.paymentId
    subscriptionStatus.originalPaymentId = status.originalPaymentId
    subscriptionStatus.paymentSeq = status.paymentSeq
    subscriptionStatus.marketItemId = status.marketItemId
    subscriptionStatus.itemSeq = parseItemSeq(status.productSeq)
    subscriptionStatus.productType = status.productType
    subscriptionStatus.userId = status.userId
    subscriptionStatus.price = status.price
    subscriptionStatus.currency = status.currency
    subscriptionStatus.purchaseToken = status.purchaseToken
    subscriptionStatus.purchaseType = status.purchaseType
    subscriptionStatus.purchaseTime = status.purchaseTime
    subscriptionStatus.expiryTime = status.expiryTime
    subscriptionStatus.payload = status.payload
    subscriptionStatus.statusCode = status.statusCode
    subscriptionStatus.statusDescription = status.statusDescription
    subscriptionStatus.gamebaseProductId = parseGamebaseProductId(status.getExtra("gamebasePayload"))
    return subscriptionStatus
}

internal fun ApiError.toGamebaseException(domain: String): GamebaseException {
    // Codes 1 and 106 map to the specific Gamebase codes 4002 and 4007; every other SDK code falls
    // back to 4201.
    val gamebaseErrorCode = when (this.code) {
        1 -> 4002
        106 -> 4007
        else -> 4201
    }
    // The SDK's own code, message and cause survive as the inner exception, so callers can still
    // read the store's error.
    val cause = GamebaseException(
        "CynoVioIap",
        this.code,
        this.message,
        this.cause
    )
    return GamebaseError.newError(domain, gamebaseErrorCode, cause)
}

/**
 * Example: "1000123" gives 1000123, while "" or "abc" gives -1.
 */
private fun parseItemSeq(value: String): Long {
    return value.toLongOrNull() ?: -1L
}

private fun parseGamebaseProductId(value: String?): String? {
    if (value.isNullOrEmpty()) {
        return null
    }

    // Unparsable text becomes an empty object, so the has check below yields null rather than
    // throwing.
    val payload = try {
        JSONObject(value)
    } catch (e: Exception) {
        JSONObject()
    }

    // Example: {"gamebaseProductId":"p1"} gives "p1", and {} gives null; any failure reading the
    // value also gives null.
    return if (payload.has("gamebaseProductId")) {
        try {
            payload.getString("gamebaseProductId")
        } catch (e: Exception) {
            null
        }
    } else null
}
