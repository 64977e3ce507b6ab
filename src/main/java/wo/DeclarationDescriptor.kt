package wo

/** A declaration: containingDeclaration() is the one that contains it. */
interface DeclarationDescriptor {
    fun containingDeclaration(): DeclarationDescriptor?
}
