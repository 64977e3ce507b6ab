package com.torlanix.base.router.args.virtualproduct

/** The list pages of the virtual product screen go by the screen's page types. */
typealias VirtualProductListType = VirtualProductType
