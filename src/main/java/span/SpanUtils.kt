package span

import android.util.Patterns
import java.util.regex.Pattern

object SpanUtils {
    val urlPattern: Pattern = Patterns.WEB_URL
    val emailPattern: Pattern = Patterns.EMAIL_ADDRESS
}
