package com.torlanix.data.model.cms.model

import com.torlanix.data.model.cms.CmsModuleEnum

/** A row of a CMS page built from a module: the row's data and the module's kind. */
class CmsModuleWrapper<T>(val data: T, val type: CmsModuleEnum)

/** The message shown above a CMS page's modules, with an optional link. */
class TopMessageData(val message: String? = null, val linkUrl: String? = null)
