package kotlin.reflect.descriptors;

public interface d0_2 {
}
