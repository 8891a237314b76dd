/*
 * Common type of the purchase listeners that GamebaseToastIap keeps and notifies by subtype.
 */
package purchase

interface PurchaseListener
