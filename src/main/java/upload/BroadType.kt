/*
 * The steps of a post that the uploader broadcasts: started, done, failed.
 */
package upload

enum class BroadType {
    TYPE_LOADING_SHOW, TYPE_DONE, TYPE_ERROR
}
