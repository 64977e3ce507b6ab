package operation

/** A GraphQL response: the operation's data, or its errors. */
class SidebarItemFactory<T>(val data: T?, val errors: List<String> = emptyList())
