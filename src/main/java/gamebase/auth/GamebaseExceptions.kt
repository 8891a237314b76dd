/*
 * Builds an exception from a server response's error map, turning a nested traceError map into a
 * further exception by recursion.
 */
package gamebase.auth

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.protocol.ServerResponse

const val UNKNOWN_RESULT_CODE = -1

fun ServerResponse.toGamebaseException(clientDomain: String, authApiId: String): GamebaseException = newClientError(clientDomain, authApiId, errorMap.fromErrorMap())

private fun Map<*, *>?.fromErrorMap(): GamebaseException? {
  if (this == null) {
    return null
  }
  val throwPoint = this["throwPoint"] as String?
  val resultCode = this["resultCode"] as Int?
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
