/*
 * Callback interface whose one no-argument method signals a retry request.
 */
package app.cms.adapter

interface RetryListener {
    fun onRetry()
}
