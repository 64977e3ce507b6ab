package com.torlanix.category.newcategory

import android.content.Context
import android.widget.RadioGroup
import deeplink.CheckedMode

/** A banner with three options; the checked one is [checkedMode]. */
class RadioBannerV2(context: Context) : RadioGroup(context) {
    var checkedMode: CheckedMode = CheckedMode.FirstOption
}
