/*
 * Describes an API by its class, host domain and network scheme.
 */
package endpoint;

import network.Scheme;

public interface ApiEndpoint {
    Class getApiClass();

    HostInfo getDomain();

    Scheme getScheme();
}
