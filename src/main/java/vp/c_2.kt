package vp

/** A dotted name: d() tells the root, e() gives the parent, g() the last segment. */
interface c_2 {
    fun d(): Boolean

    fun e(): c_2

    fun g(): Name
}
