/*
 * An empty interface; DeclarationDescriptorVisitor.a takes it as its first argument.
 */
package kotlin.reflect.descriptors;

public interface w_2 {
}
