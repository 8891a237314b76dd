/*
 * The plain Dialog that app.loading.LoadingDialog builds on.
 */
package dialog

import android.app.Dialog
import android.content.Context

open class BaseDialog(context: Context) : Dialog(context)
