package com.torlanix.brivanor.v2.loyaltypoint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The box shown in place of a loyalty point list that has no entries. */
public class MemberLoyaltyPointEmptyView extends LinearLayout {
    public MemberLoyaltyPointEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
