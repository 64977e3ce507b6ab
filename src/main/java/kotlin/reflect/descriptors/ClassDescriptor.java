/*
 * Declares what a class description answers: four methods returning a MemberScope (one of them
 * taking a c1), its constructors, type parameters, visibility and kind, and boolean flags such as
 * isData and isInline. Five of these methods are redeclared from parent interfaces with @Override,
 * which fixes their return types for code that holds a ClassDescriptor.
 */
package kotlin.reflect.descriptors;

import java.util.Collection;
import java.util.List;

import mq.c1;

public interface ClassDescriptor extends d_2, f_2 {
    fq.MemberScope L();

    fq.MemberScope N();

    List<f0_2> P();

    boolean R();

    boolean U();

    ClassDescriptor a_6();

    boolean a0();

    /**
     * Narrows the inherited b() to return DeclarationDescriptor.
     */
    @Override
    DeclarationDescriptor b();

    fq.MemberScope d0();

    ClassDescriptor e0();

    Collection<ConstructorDescriptor> getConstructors();

    /**
     * getKind returns the impl.descriptors c_2, not this package's ClassDescriptor.
     */
    kotlin.reflect.jvm.internal.impl.descriptors.c_2 getKind();

    @Override
    DescriptorVisibility getVisibility();

    fq.MemberScope i0(c1 p0);

    boolean isData();

    boolean isInline();

    @Override
    mq.l0_2 j();

    @Override
    List<TypeParameterDescriptor> k();

    @Override
    kotlin.reflect.jvm.internal.impl.descriptors.f_2 l();

    q_2<mq.l0_2> p();

    Collection<ClassDescriptor> t();

    ConstructorDescriptor w();

    f0_2 z0();
}
