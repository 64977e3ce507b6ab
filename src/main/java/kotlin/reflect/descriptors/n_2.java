package kotlin.reflect.descriptors;

public interface n_2 {
}
