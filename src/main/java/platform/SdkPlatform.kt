/*
 * The platforms whose client credentials ClientRegistry keeps.
 */
package platform

enum class SdkPlatform {
    NNG
}
