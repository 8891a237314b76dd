/*
 * Receives the result of an Activity started to pick or capture a file.
 */
package util

import android.content.Intent

interface FileUploader {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
