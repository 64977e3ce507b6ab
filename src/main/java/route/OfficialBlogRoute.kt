package route

/** The shop's article list. */
class OfficialBlogRoute : LinkRoute("torlanix://ArticleList") {
    companion object {
        @JvmStatic
        fun create() = OfficialBlogRoute()
    }
}
