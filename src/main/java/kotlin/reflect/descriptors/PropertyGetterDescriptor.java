/*
 * An empty interface returned by PropertyDescriptor.getGetter and passed to
 * DeclarationDescriptorVisitor.h.
 */
package kotlin.reflect.descriptors;

public interface PropertyGetterDescriptor {
}
