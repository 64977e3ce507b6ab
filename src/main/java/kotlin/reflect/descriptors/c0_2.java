package kotlin.reflect.descriptors;

import java.util.Collection;
import java.util.List;

import mq.g1;

public interface c0_2 extends kotlin.reflect.jvm.internal.impl.descriptors.b, r0_2 {
    o_2 H();

    c0_2 a();

    c0_2 c_5(g1 p0);

    /**
     * Overrides d() so the returned collection holds only c0_2 elements.
     */
    @Override
    Collection<? extends c0_2> d();

    d0_2 getGetter();

    e0_2 getSetter();

    o_2 n0();

    List<kotlin.reflect.jvm.internal.impl.descriptors.g_2> q();

    boolean u();
}
