package app.content

/** The kinds of the shop's own content. */
enum class ContentType { Article, Album, Video }
