/*
 * Builds an exception from a server response's error map, turning a nested traceError map into a
 * further exception by recursion.
 */
package gamebase.auth

import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.protocol.RestResponse

const val UNKNOWN_RESULT_CODE = -1

fun RestResponse.toGamebaseException(clientDomain: String, authApiId: String): GamebaseException = newClientError(clientDomain, authApiId, errorMap.fromErrorMap())

/**
 * The error a client reports for a failed call of authApiId: the server's error, when there is
 * one, gives its code and becomes the cause.
 */
fun newClientError(clientDomain: String, authApiId: String, cause: GamebaseException?): GamebaseException =
  GamebaseError.newErrorWithAppendMessage(
      clientDomain,
      cause?.code ?: UNKNOWN_RESULT_CODE,
      "$authApiId failed" + (cause?.message?.let { ": $it" } ?: ""),
      cause)

private fun Map<*, *>?.fromErrorMap(): GamebaseException? {
  if (this == null) {
    return null
  }
  val throwPoint = this["throwPoint"] as String?
  // JSON numbers arrive as Long.
  val resultCode = (this["resultCode"] as Number?)?.toInt()
  val resultMessage = this["resultMessage"] as String?
  val traceError = this["traceError"] as Map<*, *>?
  if (resultCode == null && resultMessage == null && traceError == null) {
    return null
  }
  // A missing resultCode becomes UNKNOWN_RESULT_CODE, which is -1.
  val result = resultCode ?: UNKNOWN_RESULT_CODE
  return traceError.fromErrorMap()?.let {
    GamebaseException(throwPoint, result, resultMessage, it)
  } ?: GamebaseException(throwPoint, result, resultMessage)
}
