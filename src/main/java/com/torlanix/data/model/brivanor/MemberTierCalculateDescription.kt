package com.torlanix.data.model.brivanor

/** How the member's tier is worked out, as text. */
class MemberTierCalculateDescription(var returnCode: String? = null, var data: String? = null)
