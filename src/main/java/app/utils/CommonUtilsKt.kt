/*
 * Small helpers: a null check, dp-to-pixel conversion based on density, and building a javascript:
 * call string with quoted arguments.
 */
package app.utils

import android.content.Context

fun <T> T.checkSet(c: Class<T>) {
    if (this == null) {
        throw IllegalStateException(c.canonicalName + " must be set")
    }
}

/**
 * Adding 0.5 before truncation rounds non-negative results; for example, 10dp at density 2.75
 * gives 28.
 */
fun Context.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/**
 * @param methodName to build a string like this "javascript:myMethod('a','b',...)"
 */
fun buildJavascriptCall(methodName: String, vararg parameters: String): String {
    val javaScriptCallStringBuilder = StringBuilder("javascript:")
    javaScriptCallStringBuilder.append(methodName).append("(")
    // Each parameter is put in single quotes, so ("f","a","b") gives javascript:f('a','b'), and no
    // parameters gives javascript:f().
    parameters.forEachIndexed { index, parameter ->
        javaScriptCallStringBuilder.append("'$parameter'")
        if (index != parameters.size - 1) {
            javaScriptCallStringBuilder.append(",")
        }
    }
    return javaScriptCallStringBuilder.append(")").toString()
}
