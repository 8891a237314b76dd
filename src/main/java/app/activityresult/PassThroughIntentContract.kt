/*
 * Uses the caller's own Intent unchanged and returns the result code and data Intent as an
 * androidx ActivityResult; it keeps the base default of no synchronous result.
 */
package app.activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Simple contract taking any [Intent] as an input and delivering
 * an [ActivityResult] as an output.
 */
class PassThroughIntentContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object
}
