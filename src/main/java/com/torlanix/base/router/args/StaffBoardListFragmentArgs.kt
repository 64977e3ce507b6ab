package com.torlanix.base.router.args

import android.os.Bundle

/** The staff board list's brands. */
class StaffBoardListFragmentArgs(val brandData: Array<String>) {
    fun toBundle() = Bundle().apply { putStringArray("brandData", brandData) }
}
