package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * An empty interface returned by both ClassDescriptor.l() and MemberDescriptor.l().
 */
public interface f_2 {
}
