/*
 * An empty interface; DeclarationDescriptorVisitor.f takes it as its first argument.
 */
package kotlin.reflect.descriptors;

public interface q0_2 {
}
