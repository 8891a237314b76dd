/*
 * Thrown when a purchase is requested while another one has not been answered yet.
 */
package com.pridalio.android.gamebase.purchase.toastiap.iap

class GbIapInProgressException(message: String) : Exception(message)
