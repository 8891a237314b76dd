/*
 * Shows stacked pages in a dialog with back and close buttons and a page indicator, and keeps them
 * in step with the top record of lifecycleDispatcher's stack. Page-start events from web views and
 * push and pop events from the stack all call updateButtons. onCreate must run before any of these
 * callbacks, because it binds the lateinit views they use.
 */
package app.stack

import action.PopStackAction
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleRegistry
import app.webview.WebViewListener
import com.navercorp.nng.android.sdk.ActionDispatcher
import com.navercorp.nng.android.sdk.CloseAction
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.ui.WebViewFragment
import com.navercorp.nng.android.sdk.ui.custom.IndicatorView
import util.KeyboardDetector

class StackDialogFragment(
    context: Context,
    lifecycle: LifecycleRegistry,
    theme: Int
) : BaseDialog(context, lifecycle, theme),
    WebViewListener,
    StackObserver {

    /**
     * These are bound in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentView: FrameLayout
    lateinit var backButton: ImageView
    lateinit var closeButton: ImageView
    lateinit var indicator: IndicatorView
    lateinit var keyboardDetector: KeyboardDetector


    override fun onProgressChanged(view: WebView, progress: Int, flag :Boolean) {
    }

    /**
     * Navigation can change webView.canGoBack(), so the back button is recomputed on each page
     * start.
     */
    override fun onPageStarted(webView: WebView, url: String?) {
        updateButtons()
    }

    override fun onPageFinished(webView: WebView, url: String?) {
    }

    override fun dismiss() {
        super.dismiss()
        // The detector was attached to the root view in onCreate, so it is released here after the
        // dialog closes.
        keyboardDetector.detach()
    }

    fun updateButtons() {
        val currentRecord = lifecycleDispatcher.currentRecord()
        // If the stack is empty, the method returns and the buttons keep their last state.
        val fragment = currentRecord?.fragment ?: return

        val currentFragment = lifecycleDispatcher.currentRecord()?.fragment
        // Back is offered while the page has history or another record lies below the top one
        val shouldShowBackButton = currentFragment != null && (
                (currentFragment is WebViewFragment && currentFragment.initialized && currentFragment.webView.canGoBack()) ||
                        lifecycleDispatcher.stack.size > 1
                )

        // For example, a single web record with no history gives GONE, and two records give
        // VISIBLE whatever the page history.
        backButton.visibility = if (shouldShowBackButton) View.VISIBLE else View.GONE

        // The indicator is shown only while the top fragment is keyboard-aware.
        if (fragment.isKeyboardAware()) {
            indicator.visibility = View.VISIBLE
        } else {
            indicator.visibility = View.GONE
        }
    }


    override fun onStackPopped(stackRecord: StackRecord, size: Int) {
        updateButtons()
    }

    override fun onStackPushed(stackRecord: StackRecord, size: Int){
        updateButtons()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_stack)
        keyboardDetector =KeyboardDetector()
        keyboardDetector.attach(findViewById(R.id.root), this)
        contentView =  findViewById(R.id.content_view)
        backButton = findViewById(R.id.back_btn)
        closeButton = findViewById(R.id.close_btn)
        indicator = findViewById(R.id.indicator)
        // A tap on back goes through onBackPressed, so it takes the same path as the hardware back
        // key.
        backButton.setOnClickListener(this::onBackClick)
        closeButton.setOnClickListener(this::onCloseClick)
    }

    private fun onCloseClick(v: View) {
        ActionDispatcher.dispatch(CloseAction(false))
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    /**
     * With more than one record, the pop is dispatched as a PopStackAction. With one record or
     * none, the dialog is dismissed through the base class.
     */
    fun handleBack() {
        if (lifecycleDispatcher.stack.size > 1) {
            if (lifecycleDispatcher.stack.size == 0) return
            ActionDispatcher.dispatch(PopStackAction(lifecycleDispatcher))

        } else {
            super.dismiss()
        }
    }

}
