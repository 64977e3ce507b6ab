package com.torlanix.data.model.brivanor

/** The shop's member display settings. */
class VIPMemberDisplaySettingsData(
    @JvmField val IsInfoSecurityEnable: Boolean = false,
    @JvmField val isEnableMembershipCard: Boolean = false,
    @JvmField val IsShowLoyaltyPointInfo: Boolean = false,
    @JvmField val isShowPointsToDollars: Boolean = false,
    @JvmField val isEnableStoredValue: Boolean = false
)
