package app.infomodulelist

import app.infomodule.InfoModuleItem

/** Told which info module entry was tapped. */
interface InfoModuleClickListener {
    fun onInfoModuleClicked(infoModule: InfoModuleItem?)
}
