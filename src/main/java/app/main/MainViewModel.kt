package app.main

import androidx.lifecycle.ViewModel

/** The home screen's shared state, handed to the lists it hosts. */
class MainViewModel : ViewModel()
