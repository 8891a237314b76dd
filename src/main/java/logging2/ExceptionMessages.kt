/*
 * Gives a never-null exception message, falling back to Unknown Exception for a null exception or
 * a null localized message.
 */
package logging2

object ExceptionMessages {
    @JvmStatic
    fun getExceptionMessage(exception: Exception?): String {
        return if (exception == null) {
            "Unknown Exception"
        } else {
            exception.localizedMessage ?: "Unknown Exception"
        }
    }
}
