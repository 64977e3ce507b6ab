package com.torlanix.base.helper

/** Popups that show at most once a day. */
enum class PopupRecordType { SCREENSHOT_DETECT }
