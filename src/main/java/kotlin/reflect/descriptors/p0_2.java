package kotlin.reflect.descriptors;

public interface p0_2 extends kotlin.reflect.jvm.internal.impl.descriptors.a_2 {
    /**
     * Narrows b() to g_2; getType returns mq.KotlinType, not a descriptors type.
     */
    @Override
    g_2 b();

    mq.KotlinType getType();
}
