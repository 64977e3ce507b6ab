package wo

/** A module: K() gives the package of a name. */
interface u_2 {
    fun K(name: vp.FqName): PackageDescriptor
}
