package app.customui.page

import androidx.lifecycle.ViewModel
import app.badge.PageDataUseCase

/** View model of a custom-UI page. */
class CustomUIPageViewModel(val useCase: PageDataUseCase) : ViewModel()
