/*
 * Checks and requests runtime permissions. requestPermissions asks only for the permissions not yet
 * granted: it starts SimplePermissionsActivity for a result from the calling Activity, and that
 * result, which the host hands to Gamebase.onActivityResult, comes back through onActivityResult
 * to the waiting callback. With nothing to ask, or no Activity to ask from, the callback is
 * answered at once with the current state.
 */
package com.pridalio.android.gamebase.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.activity.SimplePermissionsActivity
import com.pridalio.android.gamebase.base.log.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object PermissionsUtil {
    private const val TAG = "PermissionsUtil"
    private const val DOMAIN = "com.pridalio.android.gamebase.base.util.PermissionsUtil"
    /** The permission was denied (the same code as a refused notification permission). */
    private const val PERMISSION_DENIED = 5
    private const val REQUEST_CODE_BASE = 0x4700

    private val nextRequestCode = AtomicInteger(REQUEST_CODE_BASE)
    private val pending = ConcurrentHashMap<Int, () -> Unit>()

    /** Gets each asked permission with its grant result (PackageManager.PERMISSION_*). */
    fun interface RequestCallback {
        fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray)
    }

    interface PermissionCallback {
        fun onGranted()

        fun onDenied(permissionException: GamebaseException?)
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun checkPermissions(context: Context, permissions: List<String>): Boolean =
        permissions.all { hasPermission(context, it) }

    @JvmStatic
    fun shouldShowRationale(context: Context, permission: String): Boolean =
        (context as? Activity)?.shouldShowRequestPermissionRationale(permission) ?: false

    @JvmStatic
    fun requestPermissions(context: Context, permissions: List<String>, callback: RequestCallback) {
        val missing = permissions.filterNot { hasPermission(context, it) }
        if (missing.isEmpty() || context !is Activity) {
            answer(context, permissions, callback)
            return
        }
        val requestCode = nextRequestCode.getAndIncrement() and 0xffff
        pending[requestCode] = { answer(context, permissions, callback) }
        Logger.d(TAG, "requestPermissions($missing)")
        val intent = Intent(context, SimplePermissionsActivity::class.java)
            .putExtra(SimplePermissionsActivity.EXTRA_PERMISSIONS, missing.toTypedArray())
        context.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun requestPermissions(context: Context, permissions: List<String>, callback: PermissionCallback) {
        requestPermissions(context, permissions) { asked, grantResults ->
            val denied = asked.filterIndexed { index, _ -> grantResults[index] != PackageManager.PERMISSION_GRANTED }
            if (denied.isEmpty()) {
                callback.onGranted()
            } else {
                callback.onDenied(GamebaseError.newErrorWithAppendMessage(DOMAIN, PERMISSION_DENIED, "Denied permissions : $denied"))
            }
        }
    }

    /** Answers the request that started SimplePermissionsActivity with requestCode; false for other results. */
    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val answerCaller = pending.remove(requestCode) ?: return false
        Logger.d(TAG, "onActivityResult($requestCode, $resultCode)")
        answerCaller()
        return true
    }

    private fun answer(context: Context, permissions: List<String>, callback: RequestCallback) {
        val grantResults = permissions.map {
            if (hasPermission(context, it)) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        callback.onRequestPermissionsResult(permissions.toTypedArray(), grantResults.toIntArray())
    }
}
