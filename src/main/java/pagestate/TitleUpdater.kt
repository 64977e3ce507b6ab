/*
 * Function that sets the view model's title LiveData to each title it receives.
 */
package pagestate

class TitleUpdater(val viewModel: PageViewModel) : (String) -> Unit {
    public override fun invoke(title: String) {
        viewModel.titleData.value = title
    }
}
