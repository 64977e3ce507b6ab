/*
 * Visitor over descriptor kinds: each of its thirteen methods takes one descriptor type plus an
 * extra argument of type D and returns R.
 */
package kotlin.reflect.descriptors;

public interface DeclarationDescriptorVisitor<R, D> {
    R a(w_2 p0, D p1);

    R b(TypeParameterDescriptor p0, D p1);

    R c(f0_2 p0, D p1);

    R d(PropertyDescriptor p0, D p1);

    R e(PropertySetterDescriptor p0, D p1);

    R f(q0_2 p0, D p1);

    R g(ClassDescriptor p0, D p1);

    R h(PropertyGetterDescriptor p0, D p1);

    R i(a0_2 p0, D p1);

    R j(kotlin.reflect.jvm.internal.impl.descriptors.e_2 p0, D p1);

    R k(kotlin.reflect.jvm.internal.impl.descriptors.d_2 p0, D p1);

    R l(m0_2 p0, D p1);

    R m(u_2 p0, D p1);
}
