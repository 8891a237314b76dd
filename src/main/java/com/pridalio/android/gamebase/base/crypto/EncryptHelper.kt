/*
 * Converts bytes to lowercase two-digit hex and parses such hex back, two characters per byte.
 */
package com.pridalio.android.gamebase.base.crypto

fun ByteArray.encodeHex(): String {
    return this.joinToString(separator = "") { eachByte ->
        "%02x".format(eachByte)
    }
}

fun String.decodeHex(): ByteArray {
    return chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()
}
