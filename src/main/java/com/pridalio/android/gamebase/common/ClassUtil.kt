/*
 * Reads the String constants that a class declares, by reflection: GamebaseToastPush lists the
 * push types of PushProvider.Type this way.
 */
package com.pridalio.android.gamebase.common

import java.lang.reflect.Modifier

object ClassUtil {
    /** The values of className's static String fields; only its public ones when publicOnly. */
    @JvmStatic
    fun getStringsInClass(className: String, publicOnly: Boolean): List<String> =
        Class.forName(className).declaredFields
            .filter { it.type == String::class.java && Modifier.isStatic(it.modifiers) }
            .filter { !publicOnly || Modifier.isPublic(it.modifiers) }
            .mapNotNull {
                it.isAccessible = true
                it.get(null) as String?
            }
}
