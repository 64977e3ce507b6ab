package app.brivanor.consume

/** The greeting's name: with info security on, all but the first and last letters are masked. */
object MemberNameFormatter {
    @JvmStatic
    fun format(isInfoSecurityEnable: Boolean, fullName: String?): String {
        val name = fullName ?: ""
        if (!isInfoSecurityEnable || name.length < 2) return name
        return if (name.length == 2) name.first() + "*" else name.first() + "*".repeat(name.length - 2) + name.last()
    }
}
