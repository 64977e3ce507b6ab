package com.google.android.exoplayer2.audio;

/** A share of a size in percent: value * size / base (the last argument is unused). */
public final class f_2 {
    private f_2() {
    }

    public static int a(int value, int size, int base, int unused) {
        return value * size / base;
    }
}
