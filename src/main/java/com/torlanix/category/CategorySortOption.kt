package com.torlanix.category

/** The PX list's sort option is the category list's sort mode. */
typealias CategorySortOption = CategorySortMode
