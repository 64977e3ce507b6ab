package com.torlanix.event

import com.torlanix.data.model.layout.LayoutTemplateData

/** A tap on a category page's head banner, posted on the EventBus. */
class SalePageHeadClickEvent(val data: LayoutTemplateData?)
