/*
 * Interface of four no-argument calls that drive a timer view.
 */
package app.cms.adapter

interface TimerViewController {
    fun start()
    fun stop()
    fun pause()
    fun cleanUp()
}
