package wrapper

/** One group of a product filter: a group's options are ticked one by one, a choice's too but it tells what changed. */
sealed class FilterWrapper {
    abstract val groupKey: String
    abstract val title: String
    abstract val options: List<Option>

    data class GroupItem(override val groupKey: String, override val title: String, override val options: List<Option>) : FilterWrapper()

    data class ChoiceItem(override val groupKey: String, override val title: String, override val options: List<Option>) : FilterWrapper()

    data class Option(val key: String, val name: String, val selected: Boolean = false)
}
