/*
 * Subclasses supply load. The page builds a scroll view around a vertical list, then runs load in
 * the view's lifecycle scope and adds one padded row per returned name. A failing load is logged
 * and shows no rows.
 */
package com.torlanix.px.selectstore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.log.ErrorLogger
import app.retailstore.RetailStoreRepo
import kotlinx.coroutines.launch

/** A tab of the store selection: the names [load] gives, one a row. */
abstract class StoreNamesPage : Fragment() {
    abstract suspend fun load(repo: RetailStoreRepo): List<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(inflater.context).apply { addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rows = (view as ScrollView).getChildAt(0) as LinearLayout
        // The view lifecycle scope cancels the load when the view is destroyed, so a destroyed
        // view's rows are never filled.
        viewLifecycleOwner.lifecycleScope.launch {
            val names = try { load(RetailStoreRepo()) } catch (e: Exception) { ErrorLogger.log(e); emptyList() }
            names.forEach { rows.addView(TextView(rows.context).apply { setPadding(24, 16, 24, 16); text = it }) }
        }
    }
}
