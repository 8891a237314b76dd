/*
 * A Dialog built from a context and a theme resource id, typed as a dismiss listener but never
 * registering itself.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

class StubDialog(context: Context, i: Int) : Dialog(context, i), DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        TODO("Not yet implemented")
    }
}
