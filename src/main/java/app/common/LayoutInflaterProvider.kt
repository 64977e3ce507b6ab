/*
 * Hands out the LayoutInflater for a given context through LayoutInflater.from.
 */
package app.common

import android.content.Context
import android.view.LayoutInflater

object LayoutInflaterProvider {
    @JvmStatic
    fun getLayoutInflater(context: Context): LayoutInflater = LayoutInflater.from(context)
}
