package com.torlanix.data.model.notify

/** One push notification switch of the member. */
class NotifyProfile(@JvmField var type: String? = null, @JvmField var switchValue: Boolean = false)
