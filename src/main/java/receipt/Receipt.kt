/*
 * The receipt that PurchasableReceiptsListener reports beside a receipt list: any purchase
 * record, the same type as transaction.PurchaseTransaction.
 */
package receipt

typealias Receipt = transaction.PurchaseTransaction
