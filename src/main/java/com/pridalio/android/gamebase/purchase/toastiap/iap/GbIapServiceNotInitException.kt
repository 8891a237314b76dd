/*
 * Thrown when a store is used before its in-app purchase service was created.
 */
package com.pridalio.android.gamebase.purchase.toastiap.iap

class GbIapServiceNotInitException(message: String) : Exception(message)
