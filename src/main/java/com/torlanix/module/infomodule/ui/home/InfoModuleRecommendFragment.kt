/*
 * Lists the shop's info modules as tappable text rows. onCreateView returns an empty vertical list
 * and requests the shop home from the CDN service on the IO scheduler. On the main thread it then
 * adds one row per module, and a tap passes that module to the listener. The request is held in a
 * CompositeDisposable that is cleared with the view.
 */
package com.torlanix.module.infomodule.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.cms.AppConfig
import app.dispatch.CallbackDispatcher
import app.infomodule.InfoModuleItem
import app.infomodulelist.InfoModuleClickListener
import app.log.ErrorLogger
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** The shop's official info modules (articles, videos, albums: the shop home's blog); a tap opens the module's page. */
class InfoModuleRecommendFragment : Fragment() {
    /**
     * Row clicks go through a CallbackDispatcher built with this fragment.
     */
    private val listener: InfoModuleClickListener = CallbackDispatcher(this)
    private val disposables = CompositeDisposable()

    /**
     * Null when the fragment has no arguments or no source was put in them.
     */
    fun getInfoModuleSource(): String? = arguments?.getString(EXTRA_SOURCE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        disposables.add(TorlaNixApiClient.INSTANCE.cdnService.getShopHome(AppConfig.getShopId())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ home ->
                home.Data?.InfoModules?.forEach { addRow(list, InfoModuleItem(it.InfoModuleTypeDesc, it.ModuleId, it.Title)) }
            }, ErrorLogger::log))
        return list
    }

    private fun addRow(list: LinearLayout, item: InfoModuleItem) = list.addView(TextView(list.context).apply {
        setPadding(24, 24, 24, 24)
        text = item.title
        setOnClickListener { listener.onInfoModuleClicked(item) }
    })

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so a view created again can add its
        // own request. It also stops a pending response from adding rows to the discarded list.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val EXTRA_SOURCE = "com.torlanix.infomodule.source"
    }
}
