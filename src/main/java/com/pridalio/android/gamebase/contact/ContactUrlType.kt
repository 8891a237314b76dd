/*
 * The kind of contact page the launching info names: the SDK's own customer service page
 * (GAMEBASE), the cloud console's (TOAST), the game's own address (CUSTOM), none set (NONE), or a
 * name this SDK does not know (NOT_DEFINED).
 */
package com.pridalio.android.gamebase.contact

enum class ContactUrlType {
    GAMEBASE,
    TOAST,
    CUSTOM,
    NONE,
    NOT_DEFINED
}
