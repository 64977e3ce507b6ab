/*
 * Holds one process-wide mutable flag, which stays false until code sets it.
 */
package flags

object GlobalFlags {
    @JvmField
    var imageHolderCreated = false
}
