package com.torlanix.cms

/** The kinds of CMS page: the home page, a hidden page (by link only) and a custom page. */
enum class CmsPageType { MainPage, HiddenPage, CustomPage }
