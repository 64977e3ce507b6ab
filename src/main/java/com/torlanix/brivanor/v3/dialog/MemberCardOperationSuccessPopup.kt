package com.torlanix.brivanor.v3.dialog

/** The popup that reports a card operation done; confirm runs the follow-up. */
class MemberCardOperationSuccessPopup : NormalCustomPopup()
