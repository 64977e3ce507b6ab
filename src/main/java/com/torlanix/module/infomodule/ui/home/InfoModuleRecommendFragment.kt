package com.torlanix.module.infomodule.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dispatch.CallbackDispatcher
import app.infomodule.InfoModuleItem
import app.infomodulelist.InfoModuleClickListener

/** Recommended info modules (articles, videos, albums) handed in as arguments; a tap opens the module's page. */
class InfoModuleRecommendFragment : Fragment() {
    private val listener: InfoModuleClickListener = CallbackDispatcher(this)

    fun getInfoModuleSource(): String? = arguments?.getString(EXTRA_SOURCE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val types = args.getStringArrayList(EXTRA_TYPES).orEmpty()
        val ids = args.getIntegerArrayList(EXTRA_IDS).orEmpty()
        val titles = args.getStringArrayList(EXTRA_TITLES).orEmpty()
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            types.indices.forEach { i ->
                val item = InfoModuleItem(types[i], ids[i], titles[i])
                addView(TextView(context).apply {
                    setPadding(24, 24, 24, 24)
                    text = item.title
                    setOnClickListener { listener.onInfoModuleClicked(item) }
                })
            }
        }
    }

    companion object {
        const val EXTRA_TYPES = "com.torlanix.infomodule.types"
        const val EXTRA_IDS = "com.torlanix.infomodule.ids"
        const val EXTRA_TITLES = "com.torlanix.infomodule.titles"
        const val EXTRA_SOURCE = "com.torlanix.infomodule.source"
    }
}
