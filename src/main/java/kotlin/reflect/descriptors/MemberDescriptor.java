/*
 * Member descriptor contract adding visibility, an external flag and further queries to h_2.
 */
package kotlin.reflect.descriptors;

public interface MemberDescriptor extends h_2, DeclarationDescriptorWithVisibility {
    boolean O();

    boolean b0();

    @Override
    DescriptorVisibility getVisibility();

    boolean isExternal();

    kotlin.reflect.jvm.internal.impl.descriptors.f_2 l();
}
