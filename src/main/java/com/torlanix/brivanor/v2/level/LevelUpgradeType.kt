package com.torlanix.brivanor.v2.level

/** How a member moves up: one tier at a time, or straight to the tier reached. */
enum class LevelUpgradeType { TierByTier, DirectUpgrade }
