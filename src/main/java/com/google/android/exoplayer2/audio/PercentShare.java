package com.google.android.exoplayer2.audio;

/** A share of a size in percent: value * size / base (the last argument is unused). */
public final class PercentShare {
    private PercentShare() {
    }

    public static int of(int value, int size, int base, int unused) {
        return value * size / base;
    }
}
