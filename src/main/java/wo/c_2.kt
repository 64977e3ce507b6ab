package wo

/** A class: L() holds its inner classes. */
interface c_2 : g_2 {
    fun L(): fq.MemberScope
}
