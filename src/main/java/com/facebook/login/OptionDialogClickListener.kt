package com.facebook.login

import android.content.DialogInterface
import app.option.OptionItem
import app.tagwrapper.TagRegistry

/** Runs the option that was picked in the registry's option dialog. */
class OptionDialogClickListener(private val registry: TagRegistry) : DialogInterface.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface, which: Int) {
        (registry.wrappersByTag as List<OptionItem>)[which].onSelect()
    }
}
