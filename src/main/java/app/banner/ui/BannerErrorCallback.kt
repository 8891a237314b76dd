/*
 * On a banner API failure, shows the fragment's error container with the error message and wires
 * its retry button. A retry hides the container and enqueues the banners call again with a new
 * response callback and a new instance of this handler. A retry that fails shows the error again.
 */
package app.banner.ui

import android.view.View
import android.widget.TextView
import apierror.ApiCallExceptionHandler
import api.BannerApi
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse

class BannerErrorCallback(private val section: BannerFragment) : ApiCallExceptionHandler() {
    companion object {
        private fun onRetryClick(section: BannerFragment, view: View) {
            section.errorContainer?.visibility = View.GONE
            val call: ApiCall<BannerResponse> = BannerApi.getInstance().bannersCall()
            call.enqueue(
                callback = BannerResponseCallback(section, AppContext.activity),
                eHandler = BannerErrorCallback(section)
            )
        }
    }

    override fun handleApiError(statusCode: Int, code: Int, errorMessage: String) {
        super.handleApiError(statusCode, code, errorMessage)
        section.errorContainer?.visibility = View.VISIBLE
        // Without an error container only the base handler runs; a missing text or retry view is
        // skipped.
        section.errorContainer?.let {
            val errorText = errorMessage

            it.findViewById<TextView>(R.id.error_text)?.text = errorText
            it.findViewById<View>(R.id.retry)?.apply {
                // Each error sets the listener again and replaces the previous one, so one click
                // starts one retry.
                setOnClickListener {
                    onRetryClick(section, it)
                }
            }
        }
    }
}
