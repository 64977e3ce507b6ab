/*
 * A function object that form-encodes strings as UTF-8, so a space becomes a plus sign.
 */
package app.navigation

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

object UrlEncoder : (String) -> String {
    override fun invoke(string: String): String =
        URLEncoder.encode(string, StandardCharsets.UTF_8.name())
}
