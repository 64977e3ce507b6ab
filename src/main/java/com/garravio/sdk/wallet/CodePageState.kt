package com.garravio.sdk.wallet

import android.graphics.Bitmap

/** A payment code page: the code, its image and countdown, and the in-store banner. */
data class CodePageState(
    val code: String = "",
    val codeImage: Bitmap? = null,
    val countdownText: String? = null,
    val showCountdown: Boolean = false,
    val banner: CodeBanner? = null,
    val salesChannel: SalesChannel? = null,
)

data class CodeBanner(val title: String, val subtitle: String?, val text: String?, val visible: Boolean)
