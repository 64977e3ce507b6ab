package wo

/** A package: i() holds its declarations. */
interface w_2 : g_2 {
    fun i(): fq.MemberScope
}
