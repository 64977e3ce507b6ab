/*
 * Gives any Context its LayoutInflater through an extension function.
 */
package util

import android.content.Context
import android.view.LayoutInflater

fun Context.layoutInflater(): LayoutInflater = LayoutInflater.from(this)
