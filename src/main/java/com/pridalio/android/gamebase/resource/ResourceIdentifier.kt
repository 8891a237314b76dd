/*
 * Looks up the id of an app resource by name and type ("string", "bool"); 0 when there is none.
 */
package com.pridalio.android.gamebase.resource

import android.content.Context

fun Context.resourceId(name: String, type: String): Int = resources.getIdentifier(name, type, packageName)
