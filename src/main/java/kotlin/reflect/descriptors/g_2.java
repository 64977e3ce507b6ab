package kotlin.reflect.descriptors;

/**
 * r takes an i_2 with result type R and an extra argument D.
 */
public interface g_2 extends xo.a_2 {
    g_2 a_7();

    g_2 b();

    vp.Name getName();

    <R, D> R r(i_2<R, D> p0, D p1);
}
