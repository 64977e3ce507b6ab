/*
 * One shared Gson instance, exposed to Java as a static field.
 */
package app.json

import com.google.gson.Gson

object GsonHolder {
    @JvmField
    val gson = Gson()
}
