/*
 * A store's purchase adapter, known by its version.
 */
package com.pridalio.android.gamebase.base.purchase

interface Purchasable {
    val adapterVersion: String
}
