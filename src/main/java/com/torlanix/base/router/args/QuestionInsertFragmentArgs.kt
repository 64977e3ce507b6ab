package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the "ask a question" page: none. */
class QuestionInsertFragmentArgs {
    fun toBundle() = Bundle()
}
