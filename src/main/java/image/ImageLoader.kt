/*
 * Loads an image from its address into an ImageView: fetched with OkHttp off the main thread,
 * decoded, and set on the UI thread unless the Activity has gone or the view has since been given
 * another address. With cache set, decoded images are kept in memory by address.
 */
package image

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import android.widget.ImageView
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object ImageLoader {
    private val client = OkHttpClient()
    private val memory = LruCache<String, Bitmap>(32)

    fun load(activity: Activity?, url: String, imageView: ImageView, cache: Boolean) {
        imageView.tag = url
        if (cache) memory.get(url)?.let { return imageView.setImageBitmap(it) }
        val request = try { Request.Builder().url(url).build() } catch (e: IllegalArgumentException) { return }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                val bitmap = response.use { it.body?.byteStream()?.let(BitmapFactory::decodeStream) } ?: return
                if (cache) memory.put(url, bitmap)
                val host = activity ?: return
                host.runOnUiThread {
                    if (!host.isFinishing && imageView.tag == url) imageView.setImageBitmap(bitmap)
                }
            }
        })
    }
}
