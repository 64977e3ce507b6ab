package wo

/** A class: innerClassesScope() holds its inner classes. */
interface ClassDescriptor : DeclarationDescriptor {
    fun innerClassesScope(): fq.MemberScope
}
