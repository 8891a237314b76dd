/*
 * The view ids app.loading.LoadingDialog looks up in its layout.
 */
package resources

import com.pridalio.android.gamebase.R

object ViewIds {
    val loadingMessage: Int get() = R.id.gamebase_loading_message
    val loadingAnimation: Int get() = R.id.gamebase_loading_animation
}
