/*
 * Runs a runtime permission request for a caller and returns the outcome as an activity result.
 * The caller passes permission names, and optionally a request code, as intent extras. onCreate
 * asks the system, and the matching callback copies the permissions and grant results into the
 * result intent before finishing. A missing permission array finishes at once with RESULT_OK and
 * no extras.
 */
package com.pridalio.android.gamebase.base.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pridalio.android.gamebase.R
import com.pridalio.android.gamebase.base.log.Logger

class SimplePermissionsActivity : Activity() {
    /**
     * Defaults to 11 and is replaced by the intent's extra in onCreate; callbacks carrying any
     * other code are ignored, so the activity stays open.
     */
    var requestCode = REQUEST_CODE

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_permissions)
        Logger.d("SimplePermissionsActivity", "SimplePermissionsActivity.onCreate()")
        val permissions: Array<String?>? = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)
        requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, REQUEST_CODE)
        if (permissions != null) {
            requestPermissions(permissions, requestCode)
        } else {
            finishWithResult(null, null)
        }
    }

    @Override
    // Activity.onRequestPermissionsResult 의 결과를 받아서 처리하는 Handler
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        Logger.d(
            "SimplePermissionsActivity",
            "onRequestPermissionResult requestCode $requestCode"
        )
        if (requestCode == this.requestCode) {
            finishWithResult(permissions, grantResults)
        }
    }

    private fun finishWithResult(permissions: Array<String?>?, grantResults: IntArray?) {
        val data = Intent()
        if (permissions != null) {
            data.putExtra(EXTRA_PERMISSIONS, permissions)
        }
        if (grantResults != null) {
            data.putExtra(EXTRA_GRANT_RESULTS, grantResults)
        }
        // RESULT_OK is set even when nothing was requested, so callers must check the extras
        // rather than the result code.
        setResult(RESULT_OK, data)
        finish()
    }

    companion object {
        // Result를 Extra에서 꺼낼 때 사용하는 Key 값들
        const val EXTRA_PERMISSIONS: String = "permissions"
        const val EXTRA_GRANT_RESULTS: String = "grantResults"
        const val EXTRA_REQUEST_CODE: String = "requestCode"
        private const val REQUEST_CODE = 11
    }
}
