/*
 * Describes one activity launch as two conversions: createIntent turns an input into an Intent,
 * and parseResult turns the result code and returned Intent into an output. getSynchronousResult
 * lets a subclass give an answer without an Intent.
 */
package app.activityresult

import android.content.Context
import android.content.Intent

/**
 * Creates an [Intent] from an [I] input and converts the activity result to an [O] output.
 *
 * @param I The type of the input needed to perform a task.
 * @param O The type of the result.
 */
abstract class ActivityResultContract<I, O> {
    /**
     * The wrapper lets a non-null result carry a null O, which stays distinct from a null return
     * meaning there is no synchronous result.
     */
    class SynchronousResult<T>(val value: T)

    /**
     * Creates the intent for this `I` [input].
     *
     * @param context Context
     * @param input Input
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Returns a [SynchronousResult] for the `I` [input], or `null` (the default) when there is none.
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O?>? {
        return null
    }

    /**
     * Converts the result code and [intent] to [O].
     *
     * @param resultCode
     * Integer result code.
     *
     * @param intent
     * An Intent, which can carry result data
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
