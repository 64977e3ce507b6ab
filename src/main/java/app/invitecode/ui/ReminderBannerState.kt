package app.invitecode.ui

/** The invite page's share content: what is shared, the link, and the page that explains the rules. */
class ReminderBannerState(val shareTitle: String, val shareLink: String, val deepLink: String)
