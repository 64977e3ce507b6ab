/*
 * Builds a single-choice ListView of the shop's options, checks the current one and, on a tap,
 * stores the chosen code in LanguageHelper's preferences under the subclass's key and finishes the
 * host activity. Subclasses supply the key, the current code and the code-to-label map; Language
 * and Currency are the two given here.
 */
package app.sidebar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.cms.AppConfig
import app.language.LanguageHelper
import language.LanguageItems

/**
 * The sidebar's language and currency screens (the targets of [LanguageSidebarItem] and
 * [CurrencySidebarItem]): the shop's choices with the current one checked; a tap keeps the choice and closes.
 */
abstract class LocaleChoiceFragment : Fragment() {
    /** The preference of [LanguageHelper] that keeps the choice. */
    abstract val key: String

    /**
     * The code that is chosen now, compared against the keys of choices.
     */
    abstract fun current(helper: LanguageHelper): String

    /** Code to shown name. */
    abstract fun choices(helper: LanguageHelper): Map<String, String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val helper = LanguageHelper(requireContext())
        // The entries are fixed into a list so each list position maps to the code whose label the
        // adapter shows there.
        val choices = choices(helper).entries.toList()
        return ListView(requireContext()).apply {
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, choices.map { it.value })
            // The position whose code equals the current one is checked.
            setItemChecked(choices.indexOfFirst { it.key == current(helper) }, true)
            // A tap stores the code, not the label, then closes the host activity; with no
            // activity attached only the store happens.
            setOnItemClickListener { _, _, position, _ ->
                helper.prefs.edit().putString(key, choices[position].key).apply()
                activity?.finish()
            }
        }
    }

    class Language : LocaleChoiceFragment() {
        override val key = "current"
        override fun current(helper: LanguageHelper): String = helper.language
        /**
         * Each available language code maps to its label from LanguageItems.
         */
        override fun choices(helper: LanguageHelper) =
            helper.languagesDelegate.value.associateWith { LanguageItems.build(helper, it) }
    }

    class Currency : LocaleChoiceFragment() {
        override val key = "currency"
        override fun current(helper: LanguageHelper): String = helper.currencyCode()
        /**
         * Only the app's currencies whose code is in the helper's filter are offered, each labeled
         * by label().
         */
        override fun choices(helper: LanguageHelper) =
            AppConfig.currencies().filterKeys { it in helper.currencyFilter }.mapValues { it.value.label() }
    }
}
