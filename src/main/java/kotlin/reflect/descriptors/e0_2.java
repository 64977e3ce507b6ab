package kotlin.reflect.descriptors;

public interface e0_2 {
}
