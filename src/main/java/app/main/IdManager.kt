package app.main

import app.cms.AppConfig

/** The signed-in member's id. */
class IdManager {
    val memberId: Int get() = AppConfig.getMemberId()
}
