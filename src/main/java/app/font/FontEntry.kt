package app.font

import android.graphics.Typeface

/** A named typeface. */
class FontEntry(val name: String, val typeface: Typeface)
