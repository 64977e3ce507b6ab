package app.infomodule

/** An info module entry (article, video or album): its page type and id. */
data class InfoModuleItem(val type: String, val id: Int, val title: String)
