/*
 * Holds one shared timeout of 10000 milliseconds, ten seconds.
 */
package gamebase.sdk

object TimeoutConstants {
    const val timeoutMillis = 10000L
}
