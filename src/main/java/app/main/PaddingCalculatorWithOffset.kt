package app.main

import app.cms.AppConfig

/** The signed-in member's code; empty when signed out. */
class PaddingCalculatorWithOffset {
    val memberCode: String get() = AppConfig.getMemberId().takeIf { it != 0 }?.toString().orEmpty()
}
