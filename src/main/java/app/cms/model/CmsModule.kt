package app.cms.model

/** A row of a CMS page as the module-data updaters see it: its data and its view type. */
class CmsModule<T>(val data: T, val type: Int)
