package com.torlanix.px.telrinex

/** What the member did with the delivery reminder: opened it, folded it to its bar, or closed it. */
enum class ReminderAction { Expand, Collapse, Dismiss }
