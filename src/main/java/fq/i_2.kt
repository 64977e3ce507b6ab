package fq

/** A scope: f() finds the declaration of a name in it. */
interface i_2 {
    fun f(name: vp.Name, location: ep.LookupLocation): wo.g_2?
}
