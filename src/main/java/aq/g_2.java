package aq;

public interface g_2<T> {
}
