/*
 * Single-method callback that receives the position of a selected index.
 */
package app.cms.adapter

interface IndexSelectListener {
    fun onIndexSelected(position: Int)
}
