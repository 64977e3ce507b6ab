/*
 * An empty interface; DeclarationDescriptorVisitor.i takes it as its first argument.
 */
package kotlin.reflect.descriptors;

public interface a0_2 {
}
