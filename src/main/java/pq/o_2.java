/*
 * An interface that declares no members and no supertypes.
 */
package pq;

public interface o_2 {
}
