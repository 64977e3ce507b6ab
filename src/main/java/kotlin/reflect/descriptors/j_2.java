package kotlin.reflect.descriptors;

/**
 * Adds nothing to DeclarationDescriptor; a_2 in impl.descriptors extends it.
 */
public interface j_2 extends DeclarationDescriptor {
}
