/*
 * Flips the selected flag of the optionKey option inside the GroupItem with groupKey, and returns
 * every other item unchanged.
 */
package productfilter

import wrapper.FilterWrapper

class OptionToggleLambda(
    private val groupKey: String,
    private val optionKey: String
): Function1<FilterWrapper, FilterWrapper> {
    override fun invoke(filterWrapper: FilterWrapper): FilterWrapper {
        if (filterWrapper is FilterWrapper.GroupItem && filterWrapper.groupKey == groupKey) {
            // Other options keep their state, so with options a=true, b=false, toggling b gives
            // a=true, b=true.
            return filterWrapper.copy(options = filterWrapper.options.map { selection ->
                if (selection.key == optionKey) {
                    selection.copy(selected = !selection.selected)
                } else {
                    selection
                }
            })
        }
        return filterWrapper
    }
}
