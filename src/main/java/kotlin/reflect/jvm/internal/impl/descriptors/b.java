/*
 * Declares one method, d(), which returns a collection of b or its subtypes; PropertyDescriptor
 * narrows that type.
 */
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface b {
    java.util.Collection<? extends b> d();
}
