package wo

/** A class that contains other declarations. */
interface e_2 : DeclarationDescriptor
