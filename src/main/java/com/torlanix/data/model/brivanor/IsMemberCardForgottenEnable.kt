package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class IsMemberCardForgottenEnable(@SerializedName("ReturnCode") val returnCode: ReturnCode? = null) {
    enum class ReturnCode { API0001, API0002 }
}
