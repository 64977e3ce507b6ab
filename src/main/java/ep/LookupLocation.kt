package ep

/** Where a name is looked up from. */
interface LookupLocation
