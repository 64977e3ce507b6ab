/*
 * Three campaign states: None, Success and OverQuota.
 */
package com.torlanix.data.model.invitecode

enum class CampaignStatus { None, Success, OverQuota }
