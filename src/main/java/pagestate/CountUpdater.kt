/*
 * Pushes numeric values into the view model's count LiveData, truncated to Int, so 3.7 becomes 3.
 */
package pagestate

import kotlin.jvm.functions.Function1

class CountUpdater(val viewModel: PageViewModel) : Function1<Number, Unit> {
    public override fun invoke(value: Number) {
        viewModel.countData.value = value.toInt()
    }
}
