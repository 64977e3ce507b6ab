/*
 * Hands the stored URL to the click callback when run.
 */
package span

class UrlLinkAction(private val onClick: (String) -> Unit, private val url: String) : LinkAction {
    override fun run() = onClick(url)
}
