package kotlin.reflect.descriptors;

/**
 * r takes a DeclarationDescriptorVisitor with result type R and an extra argument D.
 */
public interface DeclarationDescriptor extends xo.a_2 {
    DeclarationDescriptor a_7();

    DeclarationDescriptor b();

    vp.Name getName();

    <R, D> R r(DeclarationDescriptorVisitor<R, D> p0, D p1);
}
