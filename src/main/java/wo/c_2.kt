package wo

/** A class: L() holds its inner classes. */
interface c_2 : DeclarationDescriptor {
    fun L(): fq.MemberScope
}
