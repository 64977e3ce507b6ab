package mq;

public interface m1_2 {
}
