/*
 * The bundled internal report settings (raw/defaultstability) are kept encrypted, and neither
 * their algorithm nor their key is part of this project, so no decrypting is done: the text
 * gives no settings, and the internal report takes its settings from the launching info alone.
 */
package com.pridalio.android.gamebase.util

fun String.decrypt(): String? = null
