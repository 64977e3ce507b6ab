package com.torlanix.base.router.args

import android.os.Bundle

/** The member's order list; with no filter it lists every order. */
class MyTelriNexArgs(val status: String? = null) {
    fun toBundle() = Bundle().apply { putString("status", status) }
}
