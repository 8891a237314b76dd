/*
 * The layout ids app.loading.LoadingDialog inflates.
 */
package resources

import com.pridalio.android.gamebase.R

object Layouts {
    val loadingDialog: Int get() = R.layout.gamebase_loading_dialog
}
