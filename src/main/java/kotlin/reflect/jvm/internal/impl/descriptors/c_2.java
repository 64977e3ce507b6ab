/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface c_2 {
}
