package com.torlanix.data.model.cms.model.data

/** How a CMS product card is framed: the width-to-height ratio of its image. */
class CmsProductCardEdge(val imageRatio: Double)
