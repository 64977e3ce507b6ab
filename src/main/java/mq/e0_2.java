package mq;

public interface e0_2 {
}
