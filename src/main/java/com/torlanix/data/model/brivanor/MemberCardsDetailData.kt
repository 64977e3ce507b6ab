package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class MemberCardsDetailData(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: List<Detail>? = null,
) {
    data class Detail(
        @SerializedName("Code") val code: String = "",
        @SerializedName("Point") val point: BigDecimal? = null,
        @SerializedName("PointsToDollars") val pointsToDollars: BigDecimal? = null,
        @SerializedName("WalletAmount") val walletAmount: BigDecimal? = null,
    )
}
