/*
 * A backend host: its address for the active environment and the supporter that configures calls
 * to it.
 */
package endpoint

import apicall.ApiCallSupporter

interface HostInfo {
    val host: String
    val supporter: ApiCallSupporter
}
