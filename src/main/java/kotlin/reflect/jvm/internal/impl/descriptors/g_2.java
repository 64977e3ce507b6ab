package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * An empty interface; PropertyDescriptor.q() returns a list of these.
 */
public interface g_2 {
}
