package wo

/** A package: memberScope() holds its declarations. */
interface PackageDescriptor : DeclarationDescriptor {
    fun memberScope(): fq.MemberScope
}
