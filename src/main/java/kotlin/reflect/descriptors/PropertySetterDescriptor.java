/*
 * An empty interface returned by PropertyDescriptor.getSetter and passed to
 * DeclarationDescriptorVisitor.e.
 */
package kotlin.reflect.descriptors;

public interface PropertySetterDescriptor {
}
