/*
 * Declares the three string setters that a page host implements to receive a title, a URL and a
 * message.
 */
package app.cms.adapter

interface PageTitleCallback {
    fun setTitle(title: String)
    fun setUrl(url: String)
    fun showMessage(message: String)
}
