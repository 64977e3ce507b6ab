package com.torlanix.data.model.multipass

import com.torlanix.data.model.apiresponse.ReturnCode

/** The shop login API's multipass reply: the token the wallet logs in with. */
class MultiPassData : ReturnCode() {
    class TokenData(@JvmField val Token: String? = null)

    @JvmField
    var Data: TokenData? = null

    val token: String? get() = Data?.Token
}
