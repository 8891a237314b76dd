/*
 * The runtime permissions the SDK asks for: each PermissionType has its request code and the
 * message shown when it is denied, and PermissionTypes finds one by request code.
 * PermissionRequester asks for a type's permissions through the PermissionFragment and keeps the
 * callback that the result answers. The denial dialog's buttons open the app's settings or leave
 * it denied.
 */
package util

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.SparseArray
import app.stack.PermissionFragment
import com.navercorp.nng.android.sdk.R
import logging.LoggerFactory

class PermissionType(val requestCode: Int, val messageResId: Int, val permissions: Array<String>)

object PermissionTypes {
    val CAMERA = PermissionType(7101, R.string.nng_permission_camera, arrayOf(android.Manifest.permission.CAMERA))
    val PHOTO = PermissionType(7102, R.string.nng_permission_photo,
        arrayOf(if (Build.VERSION.SDK_INT >= 33) android.Manifest.permission.READ_MEDIA_IMAGES else android.Manifest.permission.READ_EXTERNAL_STORAGE))

    val types = SparseArray<PermissionType>().apply {
        put(CAMERA.requestCode, CAMERA)
        put(PHOTO.requestCode, PHOTO)
    }
}

object PermissionRequester {
    val callbacks: MutableMap<Int, (Boolean) -> Unit> = HashMap()

    /** Answers callback at once when every permission is held, else asks through the fragment. */
    fun request(activity: Activity, type: PermissionType, callback: (Boolean) -> Unit) {
        if (type.permissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            callback(true)
            return
        }
        val fragment = activity.fragmentManager.findFragmentByTag(PermissionFragment.TAG) ?: return callback(false)
        callbacks[type.requestCode] = callback
        fragment.requestPermissions(type.permissions, type.requestCode)
    }
}

class PermissionDialogPositiveListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)))
    }
}

class PermissionDialogNegativeListener(private val permission: PermissionType) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        LoggerFactory.create("Permission").debug("request %d left denied", permission.requestCode)
        dialog?.dismiss()
    }
}
