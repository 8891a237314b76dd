/*
 * Wraps the outcome of loading localized strings, made up of a success or fail status, an optional
 * exception and a container that is never null. Results are created only through the companion
 * factories, which choose one of two private constructors. One takes a ready container, and the
 * other builds one from raw text. Either way a missing input falls back to a default-constructed
 * container, so callers can read the container even after a failure.
 */
package com.pridalio.android.gamebase.language

import app.localization.impl.LocalizedStringContainerImpl

class LocalizedStringsResult {
    private val container: LocalizedStringContainerImpl
    private val status: Status
    private val exception: Exception?

    private constructor(gamebaseLocalizedStringContainer: LocalizedStringContainerImpl?,
                        status: Status,
                        exception: Exception? = null) {
        this.container = gamebaseLocalizedStringContainer ?: LocalizedStringContainerImpl()
        this.status = status
        this.exception = exception
    }

    /**
     * Null raw text gives the default container, and any other text is passed to the container's
     * String constructor before the container constructor runs.
     */
    private constructor(localizedStringsRaw: String?,
                        status: Status,
                        exception: Exception? = null
                                                ) :
            this(localizedStringsRaw?.let { LocalizedStringContainerImpl(it) } ?: LocalizedStringContainerImpl(),
                 status, exception)

    fun getContainer() = container

    fun getStatus() = status

    fun getException() = exception

    /**
     * This depends only on status, so a failed result still carries a container that can be read.
     */
    fun isSuccess() = status == Status.SUCCESS

    companion object {
        fun successWithRaw(localizedStringsRaw: String): LocalizedStringsResult =
                LocalizedStringsResult(localizedStringsRaw,
                                       Status.SUCCESS)

        fun failWithRaw(localizedStringsRaw: String?, exception: Exception? = null): LocalizedStringsResult =
                LocalizedStringsResult(localizedStringsRaw,
                                       Status.FAIL,
                                       exception)

        fun successWithContainer(gamebaseLocalizedStringContainer: LocalizedStringContainerImpl): LocalizedStringsResult =
                LocalizedStringsResult(gamebaseLocalizedStringContainer,
                                       Status.SUCCESS)

        fun failWithContainer(gamebaseLocalizedStringContainer: LocalizedStringContainerImpl?,
                              exception: Exception? = null): LocalizedStringsResult =
                LocalizedStringsResult(gamebaseLocalizedStringContainer,
                                       Status.FAIL,
                                       exception)
    }

    enum class Status {
        SUCCESS,
        FAIL
    }
}
