/*
 * An empty generic interface; ClassDescriptor.p() returns it with mq.l0_2 as T.
 */
package kotlin.reflect.descriptors;

public interface q_2<T> {
}
