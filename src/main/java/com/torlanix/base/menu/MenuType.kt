package com.torlanix.base.menu

/** The toolbar actions a screen can ask for. */
enum class MenuType { Close, Reload, Share, ProductShare }
