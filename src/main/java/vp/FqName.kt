package vp

/** A dotted name: isRoot() tells the root, parent() gives the parent, shortName() the last segment. */
interface FqName {
    fun isRoot(): Boolean

    fun parent(): FqName

    fun shortName(): Name
}
