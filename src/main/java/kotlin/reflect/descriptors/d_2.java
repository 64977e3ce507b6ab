/*
 * An empty interface that ClassDescriptor extends, gaining no members from it.
 */
package kotlin.reflect.descriptors;

public interface d_2 {
}
