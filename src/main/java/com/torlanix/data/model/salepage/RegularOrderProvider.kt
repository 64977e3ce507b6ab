package com.torlanix.data.model.salepage

/** Who runs a sale page's regular orders. */
enum class RegularOrderProvider { Shop, Unknown }
