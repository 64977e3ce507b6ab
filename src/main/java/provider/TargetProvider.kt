package provider

/** Something that hands out the object it acts on. */
interface TargetProvider<T> {
    fun getTarget(): T
}
