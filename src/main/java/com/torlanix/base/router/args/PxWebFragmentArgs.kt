package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the retail store's web page: its URL. */
class PxWebFragmentArgs(val url: String?) {
    fun toBundle() = Bundle().apply { putString("com.torlanix.extra.url", url) }
}
