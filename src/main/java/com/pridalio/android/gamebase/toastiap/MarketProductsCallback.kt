/*
 * Resolves the reply to a product lookup by market item id into a ResultFactory for a waiting
 * coroutine. onResponse checks in order for an error passed in, a missing response, an
 * unsuccessful response, and otherwise parses the body as a product list. Every outcome is resumed
 * through Result.success, with errors held inside ResultFactory.failure.
 */
package com.pridalio.android.gamebase.toastiap

import app.iap.request.GetProductsWithMarketItemIdRequest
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
 * A callback for retrieving information about products by market item ID.
 *
 * @property marketItemId The market item ID.
 * @property continuation The continuation to handle the result.
 * @property productsRequest The request instance for market products.
 */
internal class MarketProductsCallback(
    private val marketItemId: String,
    private val continuation: Continuation<ResultFactory<List<GamebaseToastIap.GamebaseProduct>?>>,
    private val productsRequest: GetProductsWithMarketItemIdRequest
) : ApiCallback {

    /**
     * Invoked when a response for getting market products is received.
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
            "getProductsWithMarketItemIdRequest($marketItemId) : $response"
        )

        when {
            // Checking the passed-in exception first means a response sent together with an error
            // is dropped.
            ExceptionUtil.isError(e) -> continuation.resumeWith(Result.success(ResultFactory.failure(e)))

            // With neither an error nor a response, the failure holds the exception from
            // unknownException.
            response == null -> continuation.resumeWith(Result.success(ResultFactory.failure(unknownException())))

            !response.isSuccess -> {
                // The exception is built from the response and the request's API name, with the
                // class name given as a string.
                val errorResult = response.toGamebaseException(
                    "com.pridalio.android.gamebase.toastiap.GamebaseToastIap",
                    productsRequest.apiName()
                )
                continuation.resumeWith(Result.success(ResultFactory.failure(errorResult)))
            }

            else -> {
                // 상품 정보
                val productListResponse = GamebaseToastIap.GamebaseProductListResponse
                    .from(response.toString())

                // Unlike the product list callback, there is no empty-list fallback here: a failed
                // parse or a missing list is a success whose value is null.
                continuation.resumeWith(Result.success(ResultFactory.success(productListResponse?.products)))
            }
        }
    }

}
