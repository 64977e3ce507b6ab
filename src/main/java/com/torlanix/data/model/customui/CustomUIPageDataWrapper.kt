package com.torlanix.data.model.customui

import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.type.CustomUIScreenType

/** One configured page of a screen, as the bars show it. */
data class CustomUIPageDataWrapper(val screenType: CustomUIScreenType, val page: CustomUIPageWrapper)
