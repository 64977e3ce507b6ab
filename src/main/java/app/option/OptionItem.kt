package app.option

/** One choice of an option picker: its title and what choosing it does. */
class OptionItem(val title: String, val onSelect: () -> Unit)
