package wo

/** A package: i() holds its declarations. */
interface w_2 : DeclarationDescriptor {
    fun i(): fq.MemberScope
}
