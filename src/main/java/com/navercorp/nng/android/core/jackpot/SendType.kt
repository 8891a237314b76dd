/*
 * How a log leaves: DIRECT at once, COLLECT gathered and sent with the next batch.
 */
package com.navercorp.nng.android.core.jackpot

enum class SendType {
    DIRECT, COLLECT
}
