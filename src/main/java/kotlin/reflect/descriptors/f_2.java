package kotlin.reflect.descriptors;

import java.util.List;

public interface f_2 extends e_2, DeclarationDescriptorWithVisibility, MemberDescriptor, k0_2<f_2> {
    boolean isInner();

    /**
     * Redeclares k() from its supertypes, returning a List of TypeParameterDescriptor.
     */
    List<TypeParameterDescriptor> k();
}
