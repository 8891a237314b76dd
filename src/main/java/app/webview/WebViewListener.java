/*
 * Callback contract for a WebView: implementers receive page start, page finish and progress
 * events, each with the WebView and the URL or progress details.
 */
package app.webview;

import android.webkit.WebView;

public interface WebViewListener {

    /**
     * @param webView 웹뷰
     * @param url URL
     */
    void onPageStarted(final WebView webView, final String url);

    /**
     * @param webView 웹뷰
     * @param url URL
     */
    void onPageFinished(WebView webView, final String url);

    /**
     * @param webView 웹뷰
     * @param newProgress 진행 상태
     * @param isLoadingPage 페이지 로드 여부
     */
    void onProgressChanged(final WebView webView, final int newProgress, final boolean isLoadingPage);

}
