package com.google.android.exoplayer2.trackselection;

import com.torlanix.PopupQueueManager;

import java.util.Comparator;

/** Orders popup types by their display order. */
public final class a_2 {
    public static final Comparator<PopupQueueManager.PopupType> c =
            (a, b) -> Integer.compare(a.getOrder(), b.getOrder());
}
