/*
 * Declares a property description that is both a b and a VariableDescriptor. It gives getter and
 * setter descriptors, a list of g_2 items, two methods returning o_2, and two methods returning
 * PropertyDescriptor, one of which takes a g1.
 */
package kotlin.reflect.descriptors;

import java.util.Collection;
import java.util.List;

import mq.g1;

public interface PropertyDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.b, VariableDescriptor {
    o_2 H();

    PropertyDescriptor a();

    PropertyDescriptor c_5(g1 p0);

    /**
     * Overrides d() so the returned collection holds only PropertyDescriptor elements.
     */
    @Override
    Collection<? extends PropertyDescriptor> d();

    PropertyGetterDescriptor getGetter();

    PropertySetterDescriptor getSetter();

    o_2 n0();

    List<kotlin.reflect.jvm.internal.impl.descriptors.g_2> q();

    boolean u();
}
