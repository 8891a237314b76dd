/*
 * No-op base callback; subclasses override only the events they need.
 */
package callback

abstract class SimpleApiCallback : ApiCallback {
    override fun onPreExecute() {}
    override fun onSuccess(response: Any) {}
    override fun onPostExecute(success: Boolean) {}
}
