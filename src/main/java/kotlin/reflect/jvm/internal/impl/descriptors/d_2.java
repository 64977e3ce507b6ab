package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * An empty interface; DeclarationDescriptorVisitor.k takes it as its first argument.
 */
public interface d_2 {
}
