/*
 * One uploaded photo: the address it is served at. UploadSessionKeyResponse is what the upload
 * token call returns.
 */
package com.navercorp.nng.android.sdk.api.entity.photo

class PhotoUploadResponse(val url: String = "")

class UploadSessionKeyResponse
