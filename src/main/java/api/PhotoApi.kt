/*
 * Builds an image upload call from a content Uri, or returns null when the service mode's ordinal
 * is 0 or 1.
 */
package api

import android.content.ContentResolver
import android.net.Uri
import app.http.RetrofitFactory
import com.navercorp.nng.android.sdk.api.entity.photo.PhotoUploadResponse
import com.navercorp.nng.android.sdk.api.service.nng.NNGPhotoInfraService
import nngapi.UriMultipartUtil

class PhotoApi private constructor() : BaseApi() {

    companion object Factory {
        fun create(): PhotoApi {
            return PhotoApi()
        }
    }

    fun uploadImageCall(imageUri: Uri, contentResolver: ContentResolver): com.navercorp.nng.android.sdk.api.ApiCall<List<PhotoUploadResponse>>? {
        // the first two service modes make no call
        return when (serviceMode().ordinal) {
            0, 1 -> null
            else -> {
                // Only modes with ordinal 2 or higher reach this point; the Uri is converted with
                // the name file through the ContentResolver before the lock is initialized.
                val multipart = UriMultipartUtil.toMultipartPart(imageUri, "file", contentResolver)
                RetrofitFactory.lock.ensureInitialized()
                val service = RetrofitFactory.createService(NNGPhotoInfraService) as NNGPhotoInfraService.ApiService
                credentialsProvider().credentials()
                // The upload receives only the multipart part; no platformId is passed.
                return service.uploadFile(multipart)
            }
        }
    }
}
