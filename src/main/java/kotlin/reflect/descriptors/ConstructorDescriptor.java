/*
 * An empty interface that ClassDescriptor returns from getConstructors and w().
 */
package kotlin.reflect.descriptors;

public interface ConstructorDescriptor {
}
