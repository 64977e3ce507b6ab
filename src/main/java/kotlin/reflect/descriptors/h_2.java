package kotlin.reflect.descriptors;

public interface h_2 extends j_2 {
    /**
     * Narrows b(), declared on a supertype, so it returns DeclarationDescriptor.
     */
    @Override
    DeclarationDescriptor b();
}
