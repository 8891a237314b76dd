/*
 * The address a web service method builds, for a web view to load; nothing is sent.
 */
package com.navercorp.nng.android.core.api.entity

class WebViewCall(val url: String)
