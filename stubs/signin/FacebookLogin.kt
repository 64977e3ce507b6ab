/*
 * Stand-in for Facebook sign-in (the Facebook app and its login server can't be had here): signs in at once with a
 * new access token, as if the member had agreed in Facebook's login screen.
 */
package signin

import java.util.UUID

object FacebookLogin {
    fun login(onToken: (String) -> Unit) = onToken("fb-" + UUID.randomUUID())
}
