package com.torlanix.data.model.reward

/** A reward campaign's gifts and the member's points to exchange for them. */
class RewardGiftListData(var userPoint: Int = 0, var giftList: List<RewardPointGiftList> = emptyList())
