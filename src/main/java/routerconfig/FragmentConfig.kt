package routerconfig

/** How a routed fragment enters the screen: its tag, and whether it goes on the back stack. */
class FragmentConfig {
    enum class StackMode { Replace, AddStack }

    var tag: String? = null
    var stackMode = StackMode.Replace
}
