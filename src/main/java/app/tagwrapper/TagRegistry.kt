/*
 * Keeps four untyped fields whose meaning depends on the constructor. Type 1 builds a TitleInfo
 * plus per-tag maps of Wrapper lists, SectionWrapper lists and Int counts. Any other type stores
 * four FontEntry typefaces. The option constructor stores a dialog title, the options, a Context
 * and the option titles. The tag methods cast the fields to map types, and showDialog casts to the
 * option-constructor types, so a mismatched instance throws ClassCastException.
 */
package app.tagwrapper

import android.content.Context
import android.graphics.Typeface
import androidx.appcompat.app.AlertDialog
import com.facebook.login.OptionDialogClickListener
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import app.font.FontEntry
import app.option.OptionItem
import app.section.SectionWrapper
import app.section.TitleInfo
import app.section.Wrapper

class TagRegistry {

    @JvmField
    var title: Any?
    @JvmField
    var wrappersByTag: Any
    @JvmField
    var countsByTag: Any
    @JvmField
    var sectionsByTag: Any

    constructor(type: Int) {
        // type 1 sets up the per-tag maps, any other value holds the font entries
        if (type != 1) {
            title = FontEntry("default", Typeface.DEFAULT)
            wrappersByTag = FontEntry("serif", Typeface.SERIF)
            countsByTag = FontEntry("sans-serif", Typeface.SANS_SERIF)
            sectionsByTag = FontEntry("monospace", Typeface.MONOSPACE)
        } else {
            title = TitleInfo()
            wrappersByTag = HashMap<String, MutableList<Wrapper<*>>>()
            countsByTag = HashMap<String, MutableList<SectionWrapper>>()
            sectionsByTag = HashMap<String, Int>()
        }
    }

    constructor(
        title: String?,
        options: List<OptionItem>,
        context: Context
    ) {
        this.title = title
        wrappersByTag = options
        countsByTag = context
        // The titles keep the options' order, so a dialog item's index matches its index in
        // options.
        sectionsByTag = options.map { it.title }.toTypedArray()
    }

    /**
     * Lists are only created by reset, so an unregistered tag makes this a no-op.
     */
    fun addWrappers(tagId: String, wrapperList: List<SectionWrapper>) {
        (countsByTag as HashMap<String, MutableList<SectionWrapper>>)[tagId]?.apply {
            addAll(wrapperList)
        }
    }

    fun addWrapper(tagId: String, wrapper: Wrapper<*>) {
        (wrappersByTag as HashMap<String, MutableList<Wrapper<*>>>)[tagId]?.apply {
            add(wrapper)
        }
    }

    /**
     * After this no tag is registered, and every add or setCount call is ignored until reset
     * registers tags again.
     */
    fun clearAll() {
        (wrappersByTag as HashMap<String, MutableList<Wrapper<*>>>).entries.forEach { (_, v) ->
            v.clear()
        }

        (countsByTag as HashMap<String, MutableList<SectionWrapper>>).entries.forEach { (_, v) ->
            v.clear()
        }
        (wrappersByTag as HashMap<*, *>).clear()
        (countsByTag as HashMap<*, *>).clear()
        (sectionsByTag as HashMap<*, *>).clear()
    }

    /**
     * Returns a fresh list with the tag's Wrapper entries first, then its SectionWrapper entries.
     * An unknown tag gives an empty list, and changing the result leaves the registry untouched.
     */
    fun getWrappers(tagId: String): List<Wrapper<*>> {
        val result = arrayListOf<Wrapper<*>>()

        result.addAll((wrappersByTag as Map<String, List<Wrapper<*>>>)[tagId] ?: emptyList())
        result.addAll((countsByTag as Map<String, List<SectionWrapper>>)[tagId] ?: emptyList())

        return result
    }

    /**
     * The lists are concatenated in HashMap iteration order, which need not follow the order in
     * which tags were registered.
     */
    val allWrappers: List<SectionWrapper>
        get() {
            val result = arrayListOf<SectionWrapper>()
            (countsByTag as HashMap<String, MutableList<SectionWrapper>>).entries.forEach { (_, v) ->
                result.addAll(v)
            }
            return result
        }

    fun getSectionWrappers(tagId: String): List<SectionWrapper> {
        val result = arrayListOf<SectionWrapper>()

        result.addAll((countsByTag as Map<String, List<SectionWrapper>>)[tagId] ?: emptyList())

        return result
    }

    /**
     * An unregistered tag reads as 0.
     */
    fun getCount(tagId: String): Int {
        return (sectionsByTag as Map<String, Int>)[tagId] ?: 0
    }

    /**
     * Only tags that reset has registered can be updated; other tags are silently skipped.
     */
    fun setCount(tagId: String, count: Int) {
        if ((sectionsByTag as Map<String, Int>).containsKey(tagId)) {
            (sectionsByTag as MutableMap<String, Int>)[tagId] = count
        }
    }

    /**
     * Example: groups with tagIds "a" and "b" leave two empty lists and a count of 0 under each
     * tag. A repeated tagId simply overwrites its entries with fresh ones.
     */
    fun reset(salePageGroups: List<PromotionEngineGroup>) {
        clearAll()
        salePageGroups.forEach { group ->
            (wrappersByTag as HashMap<String, MutableList<Wrapper<*>>>)[group.tagId] = ArrayList()
            (countsByTag as HashMap<String, MutableList<SectionWrapper>>)[group.tagId] = ArrayList()
            (sectionsByTag as HashMap<String, Int>)[group.tagId] = 0
        }
    }

    /**
     * The click listener receives this registry, and the Context must be able to host an
     * AlertDialog.
     */
    fun showDialog() {
        val builder = AlertDialog.Builder(countsByTag as Context)
        builder.setTitle(title as String?)
        builder.setItems(sectionsByTag as Array<String>, OptionDialogClickListener(this)).show()
    }

    /**
     * Each call adds the same shared TitleInfo instance, so repeated calls list that one object
     * several times.
     */
    fun addDefaultWrapper(tagId: String) {
        (wrappersByTag as HashMap<String, MutableList<Wrapper<*>>>)[tagId]?.apply {
            add(title as TitleInfo)
        }
    }

}
