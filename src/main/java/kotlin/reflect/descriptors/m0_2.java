/*
 * An empty interface; DeclarationDescriptorVisitor.l takes it as its first argument.
 */
package kotlin.reflect.descriptors;

public interface m0_2 {
}
