package app.main

import android.app.Activity

/** The activity a blocking notice shows on; its OK button closes that activity. */
class DialogContext(val context: Activity)
