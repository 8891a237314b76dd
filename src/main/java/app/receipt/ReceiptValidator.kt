/*
 * Checks whether a purchasable receipt can be used. It returns false at the first rule that fails:
 * a null receipt, a missing payment sequence or purchase token, or a price that is not positive.
 */
package app.receipt

import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

/**
 * ReceiptValidator provides validation methods for purchasable receipts.
 */
object ReceiptValidator {

    /**
     * Validates a PurchasableReceipt.
     * 
     * A receipt is considered valid if:
     * - It is not null
     * - paymentSeq is not empty
     * - purchaseToken is not empty
     * - price is not less than or equal to 0
     * 
     * @param receipt The receipt to validate
     * @return true if the receipt is valid, false otherwise
     */
    fun isValid(receipt: PurchasableReceipt?): Boolean {
        if (receipt == null) return false
        // isNullOrEmpty treats a null field the same as an empty string, so either one rejects the
        // receipt.
        if (receipt.paymentSeq.isNullOrEmpty()) return false
        if (receipt.purchaseToken.isNullOrEmpty()) return false
        if (receipt.price <= 0) return false
        return true
    }

}
