/*
 * Declares two argument-free callbacks, one for success and one for failure.
 */
package app.brivanor.cardmanager

interface CardManagerListener {
    fun onSuccess()
    fun onFailure()
}
