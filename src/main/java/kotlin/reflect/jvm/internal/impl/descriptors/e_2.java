package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * An empty interface; DeclarationDescriptorVisitor.j takes it as its first argument.
 */
public interface e_2 {
}
