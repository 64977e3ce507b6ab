/*
 * Hands the stored email address to the click callback when run.
 */
package span

class EmailLinkAction(private val onClick: (String) -> Unit, private val email: String) : LinkAction {
    override fun run() = onClick(email)
}
