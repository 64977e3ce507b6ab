/*
 * Declares only getVisibility; MemberDescriptor extends it and redeclares that method.
 */
package kotlin.reflect.descriptors;

public interface DeclarationDescriptorWithVisibility {
    DescriptorVisibility getVisibility();
}
