package app.ext

/** The code the bind call takes: the last suffixLength characters when the shop binds by suffix. */
fun String.toBindCardParam(suffixLength: Int?): String =
    if (suffixLength == null || suffixLength <= 0 || suffixLength >= length) this else takeLast(suffixLength)
