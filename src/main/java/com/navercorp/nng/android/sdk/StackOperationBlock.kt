/*
 * A stack change as a builder block run on a fresh StackOperation.
 */
package com.navercorp.nng.android.sdk

import app.stack.StackOperation

typealias StackOperationBlock = StackOperation.() -> Unit
