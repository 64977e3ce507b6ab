package com.torlanix.data.model.salepage

/** Whether a sale page is sold once, by regular order, or both. */
enum class RegularOrderOption { Once, Regular, Both }
