/*
 * The settings that the in-app purchase services read before each request: the id of the user
 * whose purchases are made and listed. setUserId replaces it for every later request.
 */
package environment

class ServiceConfig private constructor(val userId: String?) {
    companion object {
        @Volatile
        private var userId: String? = null

        @JvmStatic
        fun setUserId(userId: String?) {
            this.userId = userId
        }

        @JvmStatic
        fun current(): ServiceConfig = ServiceConfig(userId)
    }
}
