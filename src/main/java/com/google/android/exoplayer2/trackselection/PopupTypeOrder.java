package com.google.android.exoplayer2.trackselection;

import com.torlanix.PopupQueueManager;

import java.util.Comparator;

/** Orders popup types by their display order. */
public final class PopupTypeOrder {
    public static final Comparator<PopupQueueManager.PopupType> COMPARATOR =
            (a, b) -> Integer.compare(a.getOrder(), b.getOrder());
}
