package kotlin.reflect.descriptors;

public interface b {
}
