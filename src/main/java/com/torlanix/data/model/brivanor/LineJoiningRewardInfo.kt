package com.torlanix.data.model.brivanor

/** Reply of the LINE joining reward request. */
class LineJoiningRewardInfo(var returnCode: String? = null, var data: LineJoiningRewardInfoData? = null)
