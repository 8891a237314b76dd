/*
 * The community's web view; its chrome client shows a page's full-screen video over the host
 * Activity.
 */
package com.navercorp.nng.android.sdk.ui.webkit

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class VideoEnabledWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
