/*
 * A top-level function, so a short toast needs no class to show it.
 */
package util

import android.content.Context
import android.widget.Toast

/** Shows [message] briefly. */
fun showMessage(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
