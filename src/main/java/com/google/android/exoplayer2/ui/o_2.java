package com.google.android.exoplayer2.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.cms.adapter.CmsAdapter;

/** Opens the given intent (the store page) from the adapter's context when the button is tapped. */
public final class o_2 implements DialogInterface.OnClickListener {
    private final CmsAdapter adapter;
    private final Intent intent;

    public o_2(CmsAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.getContext().startActivity(intent);
    }
}
