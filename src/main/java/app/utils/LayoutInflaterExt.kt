/*
 * Lets any Context expose its LayoutInflater as a property.
 */
package app.utils

import android.content.Context
import android.view.LayoutInflater

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)
