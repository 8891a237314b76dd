/*
 * Holds the SDK version string as one static field that Java can read.
 */
package gamebase.sdk

internal object SdkVersion {
    @JvmField
    val sdkVersion = "2.73.1"
}
