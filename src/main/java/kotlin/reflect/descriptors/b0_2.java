/*
 * An empty interface that declares no members, so any class can implement it.
 */
package kotlin.reflect.descriptors;

public interface b0_2 {
}
