package wq

/** Equality of two strings, optionally ignoring case; null equals only null. */
fun String?.j(other: String?, ignoreCase: Boolean): Boolean = this.equals(other, ignoreCase)
