/*
 * Shared singleton for any API expecting a (Throwable) -> Unit callback.
 */
package app.errors

/** Error callback that accepts a throwable and does nothing with it. */
object IgnoreThrowable : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
