package kotlin.reflect.descriptors;

import mq.w0_2;

/**
 * Every e_2 is also an h_2, so b() returns DeclarationDescriptor.
 */
public interface e_2 extends h_2 {
    e_2 a();

    w0_2 g();

    mq.l0_2 j();
}
