package span

import android.util.Patterns
import java.util.regex.Pattern

object SpanUtils {
    /** A web address, with or without its scheme; a user part before "@" is taken in, so that an email matches whole. */
    val urlPattern: Pattern = Pattern.compile("(?:https?://)?(?:[\\w.+-]+@)?[\\w-]+(?:\\.[a-zA-Z][\\w-]*)+(?:/\\S*)?")
    val emailPattern: Pattern = Patterns.EMAIL_ADDRESS
}
