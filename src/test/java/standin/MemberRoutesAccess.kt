/*
 * Lets tests read and set member data held in a StandInServer's store. Each function looks up the
 * member, the API profile list or the cards part from server.store() and reads or writes one
 * field.
 */
package standin

/** Test access to the stand-in member's data. */
object MemberRoutesAccess {
    /**
     * first throws NoSuchElementException when no profile has the given type. setPush has the same
     * behaviour.
     */
    fun push(server: StandInServer, type: String): Boolean = MemberRoutes.api(server.store()).profiles.first { it.type == type }.switchValue
    fun setPush(server: StandInServer, type: String, on: Boolean) {
        MemberRoutes.api(server.store()).profiles.first { it.type == type }.switchValue = on
    }
    fun email(server: StandInServer): MutableMap<String, Any> = MemberRoutes.member(server.store()).email
    fun exchanged(server: StandInServer): List<Int> = MemberRoutes.member(server.store()).exchangedGifts
    fun setPhantom(server: StandInServer, phantom: Boolean) {
        // When phantom is true the signed-in id is added to the cards part's phantoms set, and
        // when false it is removed.
        CardsRoutes.part(server.store()).run { if (phantom) phantoms.add(signedIn) else phantoms.remove(signedIn) }
    }
    fun lineBound(server: StandInServer): Boolean = MemberRoutes.member(server.store()).lineBound
    fun photo(server: StandInServer): ByteArray? = MemberRoutes.member(server.store()).photo
}
