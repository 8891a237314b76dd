/*
 * The hosts setting. key picks which of each Host's addresses is used. When address is set
 * ("host:port"), every Host is reached there instead, with scheme: this points the SDK at a server
 * on this machine.
 */
package endpoint

import environment.HostType
import network.Scheme

object ActiveHostKey {
    var key: HostType = HostType.REAL
    var address: String? = null
    var scheme: Scheme = Scheme.HTTP
}
