/*
 * An empty interface that PropertyDescriptor's H() and n0() both return.
 */
package kotlin.reflect.descriptors;

public interface o_2 {
}
