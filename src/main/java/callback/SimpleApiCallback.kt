/*
 * No-op base callback; subclasses override only the events they need.
 */
package callback

abstract class SimpleApiCallback<T> : ApiCallback<T> {
    override fun onPreExecute() {}
    override fun onSuccess(response: T) {}
    override fun onPostExecute(success: Boolean) {}
}
