package com.pridalio.android.gamebase

import org.robolectric.Robolectric

/** What Android does when the app starts: it creates the SDK's init provider, which runs activeApp. */
object GamebaseTestHost {
    fun startApp() {
        Robolectric.setupContentProvider(GamebaseInitProvider::class.java, "com.pridalio.android.gamebase.initprovider")
    }
}
