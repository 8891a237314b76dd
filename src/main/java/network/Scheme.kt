/*
 * URL schemes an endpoint is reached with; the lower-cased name starts the base URL.
 */
package network

enum class Scheme {
    HTTP, HTTPS
}
