/*
 * Value descriptor adding a const flag and further queries.
 */
package kotlin.reflect.descriptors;

public interface VariableDescriptor extends ValueDescriptor {
    boolean F();

    aq.g_2<?> f0();

    boolean isConst();

    boolean p0();
}
