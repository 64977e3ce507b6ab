package model;

/** An extra entry handed to the shop home theme loader. */
public class ExtraItem {
}
