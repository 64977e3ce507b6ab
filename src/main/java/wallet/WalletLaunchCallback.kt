/*
 * Passes each received string to the launcher held by the given WalletFragmentLauncher.
 */
package wallet

internal class WalletLaunchCallback constructor(private val tag: WalletFragmentLauncher) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        this.tag.launcher.launch(it)
    }
}
