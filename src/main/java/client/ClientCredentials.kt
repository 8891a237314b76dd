/*
 * Holds one client's platform id, client id and secret as read-only values.
 */
package client

class ClientCredentials(
    val platformId: String,
    val clientId: String,
    val clientSecret: String
)
