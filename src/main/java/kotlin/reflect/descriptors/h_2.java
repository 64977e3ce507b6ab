package kotlin.reflect.descriptors;

public interface h_2 extends j_2 {
    /**
     * Narrows b(), declared on a supertype, so it returns g_2.
     */
    @Override
    g_2 b();
}
