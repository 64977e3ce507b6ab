/*
 * Adds no members to j_2, so it carries only DeclarationDescriptor's methods; ValueDescriptor
 * extends it.
 */
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface a_2 extends kotlin.reflect.descriptors.j_2 {
}
