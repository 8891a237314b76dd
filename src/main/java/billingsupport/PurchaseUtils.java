/*
 * Checks on store purchases.
 */
package billingsupport;

import com.android.billingclient.api.Purchase;

public abstract class PurchaseUtils {

    /** A purchase that is not (or no longer) in the purchased state, such as a pending one. */
    public static boolean isExpired(Purchase purchase) {
        return purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED;
    }
}
