/*
 * Platform Fragment that serves as a LifecycleOwner and relays its lifecycle to registered
 * ActivityLifecycleListener observers. It also forwards activity results to an optional
 * FileUploader and answers runtime permission results. Going up, the registry changes before
 * observers are called; going down, observers are called first, so they still see the earlier
 * state. A permission result matched to a known PermissionType runs and removes the waiting
 * callback in PermissionRequester, with true when granted; a denial gives it false and then shows
 * an explanation dialog.
 */
package app.stack

import android.app.Fragment
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import app.dialog.DialogPresenter

import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.R

import util.FileUploader
import util.PermissionDialogNegativeListener
import util.PermissionDialogPositiveListener
import util.PermissionRequester
import util.PermissionType
import util.PermissionTypes

internal class PermissionFragment : Fragment(), LifecycleOwner {

    val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Listeners notified on every lifecycle step; the list is emptied after destroy.
     */
    val observers: ArrayList<ActivityLifecycleListener> = arrayListOf()

    companion object {
        const val requestCodeNone: Int = 0
        const val TAG = "LIFECYCLE_FRAGMENT_TAG"
    }

    /**
     * Optional receiver of activity results, set and cleared by setFileUploader and
     * clearFileUploader.
     */
    private var fileUploader: FileUploader? = null
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        for (i in observers) {
            i.onCreate(this)
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        for (i in observers) {
            i.onStart(this)
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        for (i in observers) {
            i.onResume(this)
        }
    }

    override fun onPause() {
        super.onPause()
        for (i in observers) {
            i.onPause(this)
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop() {
        super.onStop()
        for (i in observers) {
            i.onStop(this)
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onDestroy() {
        super.onDestroy()
        for (i in observers) {
            i.onDestroy(this)
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Clearing after destroy drops the fragment's references to its observers.
        observers.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to the uploader, whatever the request code; nothing happens
        // when none is set.
        fileUploader?.run {
            onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The types are copied into a list by index first, then matched against requestCode; only
        // the first match is handled.
        val types = PermissionTypes.types
        val size = types.size()
        val list = ArrayList<PermissionType>()
        for (index in 0 until size) {
            list.add(types.valueAt(index))
        }
        for (i in list) {
            if (requestCode == i.requestCode) {
                // AppContext.activity must be non-null here, since the !! throws otherwise.
                val activity = AppContext.activity!!
                // granted only when every requested permission was granted
                var isGranted = false
                // An empty grantResults leaves isGranted false. For [GRANTED, DENIED] the loop
                // stops at the second entry with false.
                if (grantResults.size >= 1) {
                    isGranted = true
                    for (result in grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            isGranted = false
                            break
                        }
                    }
                }
                if (isGranted) {
                    Toast.makeText(
                        activity,
                        R.string.nng_permission_granted,
                        Toast.LENGTH_SHORT
                    ).show()
                    // The callback stored under this request code gets true and is then removed,
                    // so it fires at most once; removal happens even when none was stored.
                    val callbacks = PermissionRequester.callbacks
                    val callback = callbacks[requestCode]
                    if (callback != null) {
                        callback.invoke(true)
                    }
                    callbacks.remove(requestCode)
                } else {
                    // On denial the stored callback gets false and is removed, so a waiting page
                    // is answered. The PermissionType is fetched by key and its message resource
                    // becomes the dialog text.
                    PermissionRequester.callbacks.remove(requestCode)?.invoke(false)
                    val permission: PermissionType = PermissionTypes.types[requestCode]

                    val message = permission.messageResId
                    val title = R.string.nng_permission_settings
                    val buttonTitle = R.string.nng_close
                    DialogPresenter.show(
                        activity, null, activity.getString(message),
                        title,
                        PermissionDialogPositiveListener(activity), buttonTitle, PermissionDialogNegativeListener(permission),
                        null, null, false
                    )
                }
                // Returning here keeps a handled result from also reaching super.
                return
            }

        }
        // Only request codes that match no PermissionType reach the platform default.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun clearFileUploader() {
        fileUploader = null
    }

    /**
     * Replaces any uploader already set.
     */
    fun setFileUploader(fileUploader: FileUploader) {
        this.fileUploader = fileUploader
    }
}
