/*
 * An empty interface, used as the return type of the getVisibility methods.
 */
package kotlin.reflect.descriptors;

public interface DescriptorVisibility {
}
