package productfilter

import kotlin.jvm.internal.Ref
import wrapper.FilterWrapper

/**
 * Like OptionToggleLambda but for ChoiceItem (one option at most is ticked), and records the
 * toggled option's new state in changed.
 */
class OptionToggleFlagLambda(
    private val groupKey: String,
    private val optionKey: String,
    // receives the new selected state of the toggled option
    private val changed: Ref.BooleanRef
): Function1<FilterWrapper, FilterWrapper> {
    override fun invoke(filterWrapper: FilterWrapper): FilterWrapper {
        if (filterWrapper is FilterWrapper.ChoiceItem && filterWrapper.groupKey == groupKey) {
            return filterWrapper.copy(
                options = filterWrapper.options.map { selection ->
                    if (selection.key == optionKey) {
                        // If no option matches, changed keeps its earlier value; with duplicate
                        // keys, the last match sets it.
                        changed.element = !selection.selected
                        selection.copy(selected = changed.element)
                    } else {
                        // A single choice: ticking one unticks the others.
                        selection.copy(selected = false)
                    }
                }
            )
        }
        return filterWrapper
    }
}
