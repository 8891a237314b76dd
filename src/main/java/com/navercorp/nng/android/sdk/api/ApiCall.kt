/*
 * Wraps a Retrofit Call so a request is sent only when the network is reachable, and its outcome
 * is reported through an ApiCallback.CallbackDispatcher. Both enqueue variants follow one flow:
 * when offline, report NetworkDisconnectedException and stop; otherwise call onPreExecute, send
 * asynchronously and route the Retrofit result to onThreadFailure or onThreadResponse. Those
 * handlers turn transport failures and non-2xx replies into SDK exceptions through onError and
 * finish with onPostExecute carrying the success flag. buildErrorMessage uses reflection to put
 * the underlying request into failure messages.
 */
package com.navercorp.nng.android.sdk.api

import android.content.Context
import callback.ApiCallback
import com.navercorp.nng.android.sdk.StringResources
import com.navercorp.nng.android.sdk.api.entity.error.ErrorResponse
import com.navercorp.nng.android.sdk.api.exception.ApiCallException
import com.navercorp.nng.android.sdk.api.exception.NetworkDisconnectedException
import com.navercorp.nng.android.sdk.api.exception.ServerErrorException
import com.navercorp.nng.android.sdk.api.settings.NNGGson
import endpoint.ApiOptions
import apierror.ApiCallExceptionHandler
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import logging.Logger2
import login.AppConfig
import login.NngSdk
import network.NetworkUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCall<T>(
    private val originalCall: Call<T>,
    private val isBody: Boolean,
    private val isResult: Boolean,
    private val apiOptions: ApiOptions,
) {
    companion object {
        private val logger = Logger2("ApiCall")
        private val executor: ExecutorService = Executors.newScheduledThreadPool(3)
    }

    /**
     * 서버로 요청
     *
     * @param callback 서버 요청 콜백 리스너
     * @param eHandler 실패 시 예외 핸들러
     */
    fun enqueue(callback: ApiCallback<T>, eHandler: ApiCallExceptionHandler) {
        val apiCallWapper = ApiCallback.CallbackDispatcher<T>(callback, eHandler::processException)

        // When offline, onPostExecute(false) runs without a prior onPreExecute, and the exception
        // goes straight to eHandler rather than through the dispatcher's onError.
        if (!NetworkUtils.isNetworkConnected()) {
            apiCallWapper.onPostExecute(false)
            eHandler.processException(NetworkDisconnectedException("Network not disconnected"))
            return
        }

        // When the call is canceled this returns without calling onPreExecute, onPostExecute or eHandler.
        if (originalCall.isCanceled) {
            return
        }

        // onPreExecute runs only once the request is actually sent, so each later onPostExecute
        // pairs with it.
        apiCallWapper.onPreExecute()
        originalCall.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, throwable: Throwable) {
                onThreadFailure(throwable, apiCallWapper)
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                onThreadResponse(response, apiCallWapper)
            }
        })
    }

    /**
     * 서버로 요청 (Context 전파)
     *
     * @param context        네트워크 연결 확인용 Android Context
     * @param callback       서버 요청 콜백 리스너
     * @param eHandler       실패 시 예외 핸들러
     */
    fun enqueueWithContext(
        context: Context,
        callback: ApiCallback<T>,
        eHandler: (Throwable) -> Unit,
    ) {
        val apiCallWapper = ApiCallback.CallbackDispatcher<T>(callback, eHandler)

        // Same flow as enqueue, except that connectivity is checked with the supplied context and
        // failures go to a plain function.
        if (!NetworkUtils.isNetworkConnected(context)) {
            apiCallWapper.onPostExecute(false)
            eHandler(NetworkDisconnectedException("Network not disconnected"))
            return
        }

        if (originalCall.isCanceled) {
            return
        }

        apiCallWapper.onPreExecute()
        originalCall.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, throwable: Throwable) {
                onThreadFailure(throwable, apiCallWapper)
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                onThreadResponse(response, apiCallWapper)
            }
        })
    }

    private fun onThreadFailure(
        originException: Throwable,
        callback: ApiCallback.CallbackDispatcher<T>,
    ) {
        // IOExceptions such as socket timeouts become NetworkDisconnectedException; any other
        // throwable becomes ApiCallException with status and error code 0. onError always runs
        // before onPostExecute(false).
        callback.onError(
            if (originException is IOException)
                NetworkDisconnectedException(
                    buildErrorMessage(originException)
                )
            else
                ApiCallException(0, 0, buildErrorMessage(originException))
        )

        callback.onPostExecute(false)
    }

    private fun onThreadResponse(
        response: Response<T>,
        callback: ApiCallback.CallbackDispatcher<T>,
    ) {
        var isSuccess = false

        logger.debug("onResponse :: url (%s)", response.raw().request.url)
        logger.debug("onResponse :: code (%s)", response.code())
        logger.debug("onResponse :: body (%s)", response.body())

        val statusCode = response.code()

        // Any 2xx status counts as success, but onComplete runs only with a non-null body; for
        // example, a 204 reply has no body, so only onPostExecute(true) fires.
        if (statusCode in TypeStatusCode.SUCCESS.code..299) {
            isSuccess = true
            val body = response.body()
            if (body != null) {
                callback.onComplete(body)
            }
        } else if (statusCode != TypeStatusCode.SUCCESS_PRELOAD.code) {
            val errorBody = response.errorBody()
            val live = AppConfig.clientRegistry
            val defaultErrorMessage =
                NngSdk.getContext().resources.getString(StringResources.apiErrorDefaultMessage)
            var errorException: ApiCallException =
                ApiCallException(statusCode, 0, defaultErrorMessage)

            try {
                // Only statuses 400 to 500 with an error body are parsed; for example, a 503 keeps
                // the default ApiCallException(503, 0, default message).
                if (statusCode in TypeStatusCode.ERROR_SERVER.code..500 && errorBody != null) {
                    // string() consumes the OkHttp response body, so it can be read only once
                    // here.
                    val errorText = errorBody.string()
                    if (!errorText.isNullOrEmpty()) {
                        val errorResponse =
                            NNGGson.gson.fromJson(errorText, ErrorResponse::class.java)
                        // A parsed response with an empty errorMessage keeps the default
                        // exception, so the localized default text is shown instead.
                        if (errorResponse != null && !errorResponse.errorMessage.isNullOrEmpty()) {
                            errorException = ServerErrorException(
                                statusCode,
                                errorResponse.errorCode,
                                errorResponse.errorMessage
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // 에러 응답 파싱 실패 시 기본 예외를 전달
            } finally {
                // finally makes onError run exactly once, whether parsing succeeded, found nothing
                // or threw.
                callback.onError(errorException)
            }
        }

        // Runs after onComplete or onError, so listeners see the final state last.
        callback.onPostExecute(isSuccess)
    }

    /**
     * Reads the private rawCall field of the Call implementation and that object's originalRequest
     * field. On success the message becomes "Api exception message={request}", replacing the
     * throwable's own message. Any failure, including a missing field or a null rawCall, keeps the
     * earlier message.
     */
    fun buildErrorMessage(originException: Throwable?): String {
        // A null throwable or a null message falls back to the fixed default text.
        var exceptionMessage = originException?.message ?: "default Api exception message"

        try {
            val fieldRcrvEntry = originalCall::class.java.getDeclaredField("rawCall")
            fieldRcrvEntry.isAccessible = true
            val objRcrvEntry = fieldRcrvEntry[originalCall]

            val fieldRequest = objRcrvEntry::class.java.getDeclaredField("originalRequest")
            fieldRequest.isAccessible = true
            val objRequest = fieldRequest[objRcrvEntry]

            exceptionMessage = "Api exception message={$objRequest}"
        } catch (e: Exception) {
            // 요청 정보를 얻지 못하면 기본 메시지를 사용
        }

        return exceptionMessage
    }
}
