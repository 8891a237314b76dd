/*
 * A screen that holds the web view which NNGWebViewClient serves.
 */
package app.webview2

interface WebViewContainer : WebServicePlugin
