/*
 * Callback contract that receives the finished OperationResult of an operation.
 */
package app.result

interface ResultListener {
    fun onResult(result : OperationResult);
}
