package com.torlanix.category

/** The order a category list opens in is its sort mode. */
typealias CategoryFilter = CategorySortMode
