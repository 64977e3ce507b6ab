package com.torlanix.brivanor

/** The member's status, from a plain member up to a store (location) VIP, by level. */
enum class MemberStatus(private val level: Int) {
    Normal(0), Vip(1), LocationVip(2);

    fun getMemberStatusLevel(): Int = level

    fun getName(): String = name

    companion object {
        /** An unknown or missing status counts as level -1, below every status. */
        @JvmStatic
        fun getMemberStatusLevelByMemberStatus(status: String?): Int =
            values().firstOrNull { it.name.equals(status, ignoreCase = true) }?.level ?: -1
    }
}
