package app.section

/** A row of a sectioned list, holding its item. */
open class Wrapper<T>(val item: T)
