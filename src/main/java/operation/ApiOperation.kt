package operation

/** A GraphQL operation's parts: the data it answers with and the variables it sends. */
interface ApiOperation {
    interface Data

    interface Variables
}
