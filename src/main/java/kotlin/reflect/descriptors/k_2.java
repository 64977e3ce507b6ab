package kotlin.reflect.descriptors;

public interface k_2 {
    n_2 getVisibility();
}
