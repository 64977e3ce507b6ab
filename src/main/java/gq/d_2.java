/*
 * An empty interface with no members, so implementing it requires nothing.
 */
package gq;

public interface d_2 {
}
