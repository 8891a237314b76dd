/*
 * Asks for runtime permissions through SimplePermissionsActivity, started for a result with the
 * given request code; the caller's onActivityResult gets that code with the extras "permissions"
 * and "grantResults".
 */
package permissions

import android.app.Activity
import android.content.Intent
import com.pridalio.android.gamebase.base.activity.SimplePermissionsActivity

object PermissionRequester {
    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        val intent = Intent(activity, SimplePermissionsActivity::class.java)
            .putExtra(SimplePermissionsActivity.EXTRA_PERMISSIONS, permissions)
            .putExtra(SimplePermissionsActivity.EXTRA_REQUEST_CODE, requestCode)
        activity.startActivityForResult(intent, requestCode)
    }
}
