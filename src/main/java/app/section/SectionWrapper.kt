package app.section

/** A section row of a tag group, holding the section's key. */
class SectionWrapper(key: String) : Wrapper<String>(key)
