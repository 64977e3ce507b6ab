/*
 * An empty interface; it declares no methods, constants or state.
 */
package mq;

public interface w0_2 {
}
