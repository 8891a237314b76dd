/*
 * Options handed to a host's converter and to every ApiCall; defaultOptions is the one set used.
 */
package endpoint

class ApiOptions {
    companion object {
        val defaultOptions = ApiOptions()
    }
}
