package com.pridalio.android.gamebase

import android.os.Looper
import com.pridalio.android.gamebase.base.GamebaseException
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What Android does when the app starts, and the waiting the tests do while the stand-ins answer on their own threads. */
object GamebaseTestHost {
    /** Android creates the SDK's init provider when the app starts, which runs activeApp. */
    fun startApp() {
        Robolectric.setupContentProvider(GamebaseInitProvider::class.java, "com.pridalio.android.gamebase.initprovider")
    }

    /** Runs the main looper until get() gives a value, and returns it; fails after 10 s. */
    fun <T> waitForValue(get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "No answer came." }
            Thread.sleep(5)
        }
    }

    fun waitFor(condition: () -> Boolean) {
        waitForValue { condition().takeIf { it } }
    }

    /** Makes a call and waits for its answer: the data and the error. */
    fun <T> await(call: (GamebaseDataCallback<T>) -> Unit): Pair<T?, GamebaseException?> {
        var answer: Pair<T?, GamebaseException?>? = null
        call(GamebaseDataCallback { data, e -> answer = data to e })
        return waitForValue { answer }
    }

    fun awaitDone(call: (GamebaseCallback) -> Unit): GamebaseException? =
        await<Unit> { done -> call(GamebaseCallback { done.onCallback(Unit, it) }) }.second
}
