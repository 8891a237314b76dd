/*
 * Describes an API by its class, host domain and network scheme.
 */
package endpoint;

import net.Scheme;

import host.HostInfo;

public interface ApiEndpoint {
    Class getApiClass();

    HostInfo getDomain();

    Scheme getScheme();
}
