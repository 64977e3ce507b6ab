package wo

/** A module: getPackage() gives the package of a name. */
interface ModuleDescriptor {
    fun getPackage(name: vp.FqName): PackageDescriptor
}
