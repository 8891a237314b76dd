/*
 * Starts the SDK with the application: Android creates this provider, declared in the manifest,
 * before any Activity, and its onCreate runs GamebaseCore.activeApp with the application context.
 * It serves no data.
 */
package com.pridalio.android.gamebase

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class GamebaseInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        context?.let { GamebaseCore.getInstance().activeApp(it) }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
