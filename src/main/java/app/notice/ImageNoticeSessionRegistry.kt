/*
 * Keeps per-session image notice state keyed by a numeric session index: the configuration, the
 * close and event callbacks, and the view currently shown. A session is filled by
 * setConfiguration, registerCallbacks and setCurrentImageNotice, read back by the getters, and
 * torn down by removeSession, which clears all four maps together.
 */
package app.notice

import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.imagenotice.ImageNoticeConfiguration
import com.pridalio.android.gamebase.imagenotice.view.ImageNoticeView
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

object ImageNoticeSessionRegistry {
    var sessionCounter = AtomicLong(0L)
    /**
     * Each map sits in an AtomicReference, but callers read it with get() and change it in place,
     * and the reference itself is never replaced.
     */
    private val configurationMap = AtomicReference<MutableMap<Long, ImageNoticeConfiguration>>(
        LinkedHashMap()
    )
    private val closeCallbackMap = AtomicReference<MutableMap<Long, GamebaseCallback>>(LinkedHashMap())
    private val eventCallbackMap = AtomicReference<MutableMap<Long, GamebaseDataCallback<String>>>(
        LinkedHashMap()
    )
    private val currentImageNoticeMap = AtomicReference<MutableMap<Long, ImageNoticeView>>(
        LinkedHashMap()
    )

    fun getConfiguration(sessionIndex: Long): ImageNoticeConfiguration {
        // An unknown index yields a newly built default configuration that is not stored, so every
        // later call builds another one.
        return configurationMap.get()[sessionIndex] ?: ImageNoticeConfiguration.newBuilder().build()
    }

    fun setConfiguration(sessionIndex: Long, configuration: ImageNoticeConfiguration?): ImageNoticeConfiguration {
        // A null configuration is replaced by a default one, and the stored instance is returned
        // so the caller uses the same object.
        val imageNoticeConfiguration = configuration ?: ImageNoticeConfiguration.newBuilder().build()
        configurationMap.get()[sessionIndex] = imageNoticeConfiguration
        return imageNoticeConfiguration
    }

    fun getCloseCallbackMap(): MutableMap<Long, GamebaseCallback> {
        return closeCallbackMap.get()
    }

    fun registerCallbacks(
        sessionIndex: Long,
        closeCallback: GamebaseCallback,
        eventCallback: GamebaseDataCallback<String>
    ) {
        closeCallbackMap.get()[sessionIndex] = closeCallback
        eventCallbackMap.get()[sessionIndex] = eventCallback
    }

    @JvmOverloads
    fun removeSession(sessionIndex: Long, gbException: GamebaseException? = null) {
        // The close callback is removed and then invoked once with gbException, which is null for
        // a normal close. A second removeSession finds nothing and calls nothing.
        closeCallbackMap.get().remove(sessionIndex)?.onCallback(gbException)
        eventCallbackMap.get().remove(sessionIndex)
        configurationMap.get().remove(sessionIndex)
        currentImageNoticeMap.get().remove(sessionIndex)
    }

    fun setCurrentImageNotice(sessionIndex: Long, currentImageNotice: ImageNoticeView) {
        currentImageNoticeMap.get()[sessionIndex] = currentImageNotice
    }

    fun getCurrentImageNotice(sessionIndex: Long): ImageNoticeView? {
        return currentImageNoticeMap.get()[sessionIndex]
    }

    fun getEventCallback(sessionIndex: Long): GamebaseDataCallback<String>? {
        return eventCallbackMap.get()[sessionIndex]
    }
}
