/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package xo;

public interface a_2 {
}
