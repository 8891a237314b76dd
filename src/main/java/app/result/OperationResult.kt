/*
 * Immutable operation outcome holding a code, a message and an optional cause, with factories for
 * error and cancel results.
 */
package app.result

class OperationResult @JvmOverloads constructor(val code : Int, val message: String, val cause: Throwable? = null) {
    /**
     * Only code 0 counts as success, so a CANCELED result (1) reports isFailure as true.
     */
    val isSuccess : Boolean get() = code == 0;
    val isFailure : Boolean get() = !this.isSuccess;

    companion object {
        const val SUCCESS = 0;
        const val ERROR = -1;
        const val CANCELED = 1;

        @JvmStatic
        fun error(t : Throwable) : OperationResult {
            return OperationResult(ERROR, "Error.", t);
        }

        @JvmStatic
        fun canceled() : OperationResult {
            return OperationResult(CANCELED, "User Canceled.", null);
        }
    }
}
