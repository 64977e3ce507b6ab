package com.torlanix.notify

/** Which of the member's notifications a list shows. */
enum class NotifyType { MemberMessage }
