/*
 * An empty interface; DeclarationDescriptorVisitor.m takes it as its first argument.
 */
package kotlin.reflect.descriptors;

public interface u_2 {
}
