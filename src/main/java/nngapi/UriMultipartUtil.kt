/*
 * Reads a content Uri through the ContentResolver into a multipart form part under the given
 * name, keeping the file's type and its last path segment as the file name.
 */
package nngapi

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

object UriMultipartUtil {
    fun toMultipartPart(uri: Uri, name: String, contentResolver: ContentResolver): MultipartBody.Part {
        val bytes = contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        val type = (contentResolver.getType(uri) ?: "image/jpeg").toMediaTypeOrNull()
        return MultipartBody.Part.createFormData(name, uri.lastPathSegment ?: name, bytes.toRequestBody(type))
    }
}
