package app.section

/** The title row of a tag group. */
class TitleInfo(title: String = "") : Wrapper<String>(title)
