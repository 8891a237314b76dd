/*
 * Resolves the reply to a single-product lookup by product id into a ResultFactory that resumes a
 * waiting coroutine. The checks run in a fixed order: an error passed in, a missing response, an
 * unsuccessful response, then parsing. Failures are wrapped in ResultFactory.failure and still
 * resumed through Result.success, so the coroutine never receives a thrown exception.
 */
package com.pridalio.android.gamebase.toastiap

import app.iap.request.GetProductWithGamebaseProductIdRequest
import com.pridalio.android.gamebase.ExceptionUtil
import com.pridalio.android.gamebase.support.Either as ResultFactory
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.protocol.RestResponseCallback as ApiCallback
import com.pridalio.android.gamebase.protocol.RestResponse as ApiResponse
import com.pridalio.android.gamebase.protocol.RestRequest as ApiRequest
import gamebase.auth.toGamebaseException
import kotlin.coroutines.Continuation

/**
 * A callback for retrieving information about a Gamebase product.
 *
 * @property gamebaseProductId The Gamebase product identifier.
 * @property continuation The continuation to handle the result.
 * @property productRequest The request instance for product information.
 */
internal class GamebaseProductCallback(
    private val gamebaseProductId: String,
    private val continuation: Continuation<ResultFactory<GamebaseToastIap.GamebaseProduct?>>,
    private val productRequest: GetProductWithGamebaseProductIdRequest
) : ApiCallback {

    /**
     * Invoked when a response for getting Gamebase products is received.
     *
     * @param apiRequest The [ApiRequest] instance.
     * @param response The [ApiResponse] instance.
     * @param e The [GamebaseException] instance.
     */
    override fun onResponse(
        apiRequest: ApiRequest,
        response: ApiResponse?,
        e: GamebaseException?
    ) {
        Logger.v(
            "GamebaseToastIap",
            "getProductWithGamebaseProductIdRequest($gamebaseProductId) : $response"
        )

        when {
            // An error passed in wins over any response, so the body is never parsed in this case.
            ExceptionUtil.isError(e) -> continuation.resumeWith(Result.success(ResultFactory.failure(e)))

            // A null response with no error still reports a failure, built by unknownException.
            response == null -> continuation.resumeWith(Result.success(ResultFactory.failure(unknownException())))

            !response.isSuccess -> {
                // The request's API name is attached so the built exception can say which lookup
                // failed.
                val errorResult = response.toGamebaseException(
                    "com.pridalio.android.gamebase.toastiap.GamebaseToastIap",
                    productRequest.apiName()
                )
                continuation.resumeWith(Result.success(ResultFactory.failure(errorResult)))
            }

            else -> {
                // 상품 정보
                val productResponse = GamebaseToastIap.GamebaseProductResponse
                    .from(response.toString())

                // If parsing fails or the reply has no product, this is still a success, holding
                // null, so callers must handle an empty result as well as a failure.
                continuation.resumeWith(Result.success(ResultFactory.success(productResponse?.product)))
            }
        }
    }

}
