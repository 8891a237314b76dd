/*
 * Sealed lookup descriptors that carry a name and a resource type, with EMPTY marking a missing or
 * failed read.
 */
package com.pridalio.android.gamebase.base.util

sealed class ResourceValue(val name: String, val type: String) {

    object EMPTY : ResourceValue("", "")

    class StringValue(name: String, val value: String = "") : ResourceValue(name, "string")

    class BooleanValue(name: String, val value: Boolean = false) : ResourceValue(name, "bool")
}
