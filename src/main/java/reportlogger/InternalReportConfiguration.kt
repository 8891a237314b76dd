/*
 * Where the internal report logs: the collector project's app key and the service zone.
 */
package reportlogger

import app.core.ServiceZone

class InternalReportConfiguration private constructor(val appKey: String?, val serviceZone: ServiceZone) {
    class Builder {
        private var appKey: String? = null
        private var serviceZone: ServiceZone = ServiceZone.ZONE_D

        fun setAppKey(appKey: String?) = apply { this.appKey = appKey }

        fun setServiceZone(serviceZone: ServiceZone) = apply { this.serviceZone = serviceZone }

        fun build() = InternalReportConfiguration(appKey, serviceZone)
    }
}
