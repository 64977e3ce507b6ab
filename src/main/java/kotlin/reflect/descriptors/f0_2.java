/*
 * Adds to b0_2 a getValue returning gq.d_2 and c_5 taking g1.
 */
package kotlin.reflect.descriptors;

import mq.g1;

public interface f0_2 extends b0_2 {
    f0_2 c_5(g1 p0);

    gq.d_2 getValue();
}
