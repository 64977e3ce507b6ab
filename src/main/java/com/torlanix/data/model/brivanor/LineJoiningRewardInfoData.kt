package com.torlanix.data.model.brivanor

/** What binding a LINE account earns the member. */
class LineJoiningRewardInfoData(var lineReward: LineReward? = null)
