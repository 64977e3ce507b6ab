package app.click

import app.section.Wrapper

/** A detail section of a page's list, by its key. */
class DetailSectionWrapper(key: String) : Wrapper<String>(key)
