package kotlin.reflect.descriptors;

/**
 * An empty generic interface whose type parameter T appears in no member.
 */
public interface k0_2<T> {
}
