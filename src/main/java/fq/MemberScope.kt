package fq

/** A scope: findDeclaration() finds the declaration of a name in it. */
interface MemberScope {
    fun findDeclaration(name: vp.Name, location: ep.LookupLocation): wo.DeclarationDescriptor?
}
