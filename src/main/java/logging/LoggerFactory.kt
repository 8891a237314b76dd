/*
 * Creates tagged Logger2 instances and turns debug output off globally.
 */
package logging

object LoggerFactory {

    fun create(tag: String): Logger2 {
        return Logger2(tag)
    }

    fun disable(){
        Logger2.enabled.set(false)
    }
}
