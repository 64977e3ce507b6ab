package com.torlanix.brivanor.v2.level

/** What a tier condition counts: the trade sum of the period or of one day. */
enum class LevelConditionType { TradesSum, OneDayTradesSum }
