/*
 * Tells whether a context is an Activity that is finishing or destroyed, where no dialog may show.
 */
package app.loading

import android.app.Activity
import android.content.Context

object ContextChecks {
    fun isFinishing(context: Context): Boolean =
        context is Activity && (context.isFinishing || context.isDestroyed)
}
