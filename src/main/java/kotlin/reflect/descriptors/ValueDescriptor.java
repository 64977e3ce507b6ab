package kotlin.reflect.descriptors;

public interface ValueDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.a_2 {
    /**
     * Narrows b() to DeclarationDescriptor; getType returns mq.KotlinType, not a descriptors type.
     */
    @Override
    DeclarationDescriptor b();

    mq.KotlinType getType();
}
