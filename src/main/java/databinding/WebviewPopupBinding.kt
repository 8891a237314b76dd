/*
 * The views of the web view layout (webview_popup, or a layout of the caller with the same ids),
 * looked up once by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.pridalio.android.gamebase.R

class WebviewPopupBinding(val root: RelativeLayout) {
    val layoutWebviewPopup: RelativeLayout = root
    /**
     * Each view is looked up once, in declaration order, while the binding is built. A missing id
     * stops construction with an IllegalStateException that names the resource.
     */
    val webviewParent: LinearLayout = find(R.id.webview_parent)
    val webview: WebView = find(R.id.webview)
    val navigationBar: View = find(R.id.navigation_bar)
    val backButton: View = find(R.id.back_button)
    val backButtonImage: ImageView = find(R.id.back_button_image)
    val closeButton: View = find(R.id.close_button)
    val closeButtonImage: ImageView = find(R.id.close_button_image)
    val titleView: TextView = find(R.id.title_view)

    /**
     * The view type comes from the property being filled, so a view of another class under that id
     * fails with a ClassCastException.
     */
    private fun <T : View> find(id: Int): T = checkNotNull(root.findViewById(id)) { "the layout has no view ${root.resources.getResourceName(id)}" }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, layoutResourceId: Int = R.layout.webview_popup): WebviewPopupBinding =
            WebviewPopupBinding(inflater.inflate(layoutResourceId, null, false) as RelativeLayout)
    }
}
