/*
 * Type parameter descriptor exposing its position index, variance and list of upper-bound
 * KotlinTypes, and re-declaring g with w0_2.
 */
package kotlin.reflect.descriptors;

import java.util.List;

import mq.Variance;
import mq.w0_2;

public interface TypeParameterDescriptor extends e_2, pq.o_2 {
    lq.l_2 E();

    boolean I();

    TypeParameterDescriptor a_6();

    @Override
    w0_2 g();

    int getIndex();

    List<mq.KotlinType> getUpperBounds();

    Variance getVariance();

    boolean s();
}
