/*
 * The login facade's primary callback: it hears the result of every login for the context the SDK
 * was started with, and logs it.
 */
package adapter

import android.content.Context
import logging.LoggerFactory

class ContextAdapter(private val context: Context) : (Boolean) -> Unit {
    private val logger = LoggerFactory.create("ContextAdapter")

    override fun invoke(success: Boolean) {
        logger.debug("login for %s: %s", context.packageName, success)
    }
}
