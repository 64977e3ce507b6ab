/*
 * Declares an interface with no members, so implementing it adds nothing.
 */
package mq;

public interface c1 {
}
