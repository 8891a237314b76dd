/*
 * Turns the network reply to a product list request into a pair that resumes a suspended
 * coroutine. onResponse logs the reply, then checks four cases in order: an error passed in, a
 * missing response, an unsuccessful response, and finally a body to parse. Each branch resumes the
 * continuation once, always through Result.success, so failures travel as the second element of
 * the pair instead of being thrown into the coroutine. The request item type given at construction
 * decides whether invalid products are added to the list.
 */
package com.pridalio.android.gamebase.toastiap

import app.iap.request.GetGamebaseProductsRequest
import com.pridalio.android.gamebase.ExceptionUtil
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.protocol.RestResponseCallback as ApiCallback
import com.pridalio.android.gamebase.protocol.RestResponse as ApiResponse
import com.pridalio.android.gamebase.protocol.RestRequest as ApiRequest
import gamebase.auth.toGamebaseException
import kotlin.coroutines.Continuation

/**
 * A callback for retrieving a list of Gamebase products.
 *
 * @property requestItemType The type of items requested.
 * @property continuation The continuation for resuming the coroutine with the result.
 * @property productsRequest The [GetGamebaseProductsRequest] instance.
 */
internal class GamebaseProductsCallback(
    private val requestItemType: GamebaseToastIap.RequestItemType,
    private val continuation: Continuation<Pair<List<GamebaseToastIap.GamebaseProduct>?, GamebaseException?>>,
    private val productsRequest: GetGamebaseProductsRequest
) : ApiCallback {

    /**
     * Called when the Gamebase products response is received.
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
        Logger.v("GamebaseToastIap", "getGamebaseProducts($requestItemType) : $response")

        when {
            // The passed-in exception is checked first, so any response that arrives together with
            // an error is ignored and the list is null.
            ExceptionUtil.isError(e) -> continuation.resumeWith(Result.success(null to e))

            // With no error and no response, the caller still gets a non-null exception built by
            // unknownException.
            response == null -> continuation.resumeWith(Result.success(null to unknownException()))

            !response.isSuccess -> {
                // The error comes from the response itself, tagged with the class name as a string
                // and the request's own error info.
                val errorResult = response.toGamebaseException(
                    "com.pridalio.android.gamebase.toastiap.GamebaseToastIap",
                    productsRequest.apiName()
                )
                continuation.resumeWith(Result.success(null to errorResult))
            }

            else -> {
                // 상품 목록
                val productListResponse = GamebaseToastIap.GamebaseProductListResponse
                    .from(response.toString())

                // This when covers both enum values and needs no else branch.
                val products = when (requestItemType) {
                    // 구매 가능한 상품
                    GamebaseToastIap.RequestItemType.ONLY_VALID -> {
                        // If parsing returns null or the list is null, an empty list is used, so a
                        // successful reply always yields a non-null list.
                        productListResponse?.products ?: listOf()
                    }
                    // 전체 상품
                    GamebaseToastIap.RequestItemType.ALL -> {
                        val validProducts = productListResponse?.products ?: listOf()
                        val invalidProducts = productListResponse?.invalidProducts ?: listOf()
                        // Valid products come first: three valid and two invalid give a list of
                        // five, with the invalid ones at the end.
                        validProducts + invalidProducts
                    }
                }
                // e goes back unchanged beside the list; at this point isError did not treat it
                // as an error.
                continuation.resumeWith(Result.success(products to e))
            }
        }
    }

}
