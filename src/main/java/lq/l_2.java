/*
 * Declares an empty interface; implementing it adds no methods or state.
 */
package lq;

public interface l_2 {
}
