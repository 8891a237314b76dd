/*
 * The deployment environments that Host keeps an address for.
 */
package environment

enum class HostType {
    REAL, RC, STAGE, TEST, DEV
}
