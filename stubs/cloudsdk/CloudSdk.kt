/*
 * Stand-in for the vendor's cloud SDK (not the real one): it reports its version and keeps the
 * user id and optional policies the game's login hands it. The user id goes on to the vendor's
 * in-app purchase client (environment.ServiceConfig), as the cloud SDK shares it with its parts.
 */
package cloudsdk

import environment.ServiceConfig

object CloudSdk {
    @Volatile
    var userId: String? = null
        private set

    @Volatile
    var optionalPolicies: List<String> = emptyList()
        private set

    @JvmStatic
    fun getVersion(): String = "standin"

    @JvmStatic
    fun setUserId(userId: String?) {
        this.userId = userId
        ServiceConfig.setUserId(userId)
    }

    @JvmStatic
    fun setOptionalPolicies(policies: List<String>) {
        optionalPolicies = policies.toList()
    }
}
