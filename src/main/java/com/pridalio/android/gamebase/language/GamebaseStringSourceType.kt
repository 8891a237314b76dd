/*
 * Where a table of localized strings comes from: a raw resource file, an asset, a URL, or the
 * text itself. StringLoaderFactory picks the loader for each.
 */
package com.pridalio.android.gamebase.language

enum class GamebaseStringSourceType {
    FILE, ASSET, NETWORK, RAW
}
