/*
 * Where logging2.Logger2 writes. DefaultLogDelegate hands every line, with the prefix, to the
 * SDK's one logger (base.log.Logger).
 */
package logging2

import com.pridalio.android.gamebase.base.log.Logger

interface LogDelegate {
    var prefix: String

    fun error(tag: String, message: String)

    fun debug(tag: String, message: String)

    fun warn(tag: String, message: String)
}

class DefaultLogDelegate : LogDelegate {
    override var prefix: String = ""

    override fun error(tag: String, message: String) = Logger.e(tag, prefix + message)

    override fun debug(tag: String, message: String) = Logger.d(tag, prefix + message)

    override fun warn(tag: String, message: String) = Logger.w(tag, prefix + message)
}
