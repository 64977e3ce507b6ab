package standin

/** Test access to the stand-in member's data. */
object MemberRoutesAccess {
    fun push(server: StandInServer): MutableMap<String, Boolean> = MemberRoutes.member(server.store()).push
    fun email(server: StandInServer): MutableMap<String, Any> = MemberRoutes.member(server.store()).email
    fun exchanged(server: StandInServer): List<Int> = MemberRoutes.member(server.store()).exchangedGifts
}
