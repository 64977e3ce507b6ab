package com.torlanix.data.model.brivanor

/** Whether the member's account is bound to LINE. */
class MemberLineBinding(var returnCode: String? = null, var data: Boolean = false)
