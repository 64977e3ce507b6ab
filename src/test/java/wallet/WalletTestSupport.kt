/*
 * Lets tests run the wallet screen under Robolectric against a local StandInServer. server()
 * starts that server and puts its address in the API URL system property, and launch() builds
 * WalletActivity from intent extras and brings it on screen. waitUntil and advance run the main
 * looper, so posted and delayed work happens inside the test thread. texts and click look through
 * plain Views and Compose semantics trees alike, and typePasscode uses both to tap a passcode
 * digit by digit.
 */
package wallet

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.garravio.sdk.wallet.WalletActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

/** Starts the stand-in server and the wallet activity as WalletContract launches it. */
object WalletTestSupport {
    /**
     * The port that start(0) returns is put into the URL, and the URL ends in a slash.
     */
    fun server(): StandInServer = StandInServer().also { System.setProperty("torlanix.api.url", "http://localhost:${it.start(0)}/") }

    fun launch(multipass: String, page: String, paymentUrl: String? = null, fullPageVerify: Boolean = true): WalletActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), WalletActivity::class.java)
            .putExtra("walletMultiPass", multipass).putExtra("walletLanding", page).putExtra("shouldWalletVerify", fullPageVerify)
        if (paymentUrl != null) intent.putExtra("paymentUrl", paymentUrl)
        // Robolectric's setup() takes the activity through create, start, resume and visible, so
        // it is on screen when it is returned.
        return Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    fun waitUntil(condition: () -> Boolean) {
        // 1500 rounds with a 10 ms sleep each wait at least 15 seconds of real time, plus the
        // idling and checks, before the test fails.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            // The condition is checked after idling, so callbacks posted from the network threads
            // have run before it is read.
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    /**
     * idleFor moves the paused looper's clock ahead by the given seconds and runs the delayed
     * tasks that fall due, without real waiting.
     */
    fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The texts on screen, Compose texts read through the semantics tree; with chosen, only the Compose texts shown as the choice. */
    fun texts(view: View, chosen: Boolean = false): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(false)
            .filter { !chosen || it.config.getOrNull(SemanticsProperties.Selected) == true }.mapNotNull(::label)
        is TextView -> if (chosen) emptyList() else listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), chosen) }
        else -> emptyList()
    }

    /**
     * index chooses among several matches, counted depth first in child order; an index past the
     * last match throws IndexOutOfBoundsException.
     */
    fun click(view: View, text: String, index: Int = 0) {
        fun find(v: View): List<() -> Any?> = when {
            // The merged semantics tree is read here, so a clickable node carries the text of its
            // merged children; texts reads the unmerged tree.
            v is ViewRootForTest -> v.semanticsOwner.getAllSemanticsNodes(true)
                .filter { label(it) == text && SemanticsActions.OnClick in it.config }
                .map { node -> { node.config[SemanticsActions.OnClick].action!!() } }
            // A TextView matches only when its whole text equals the label.
            v is TextView && v.text.toString() == text -> listOf { v.performClick() }
            v is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it)) }
            else -> emptyList()
        }
        find(view)[index]()
    }

    /**
     * The Text property holds a list of strings, which are joined with no separator; a node with
     * no text gives null and matches no label.
     */
    private fun label(node: SemanticsNode): String? = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("")

    fun typePasscode(activity: WalletActivity, passcode: String) {
        // Each digit waits until its key text is on screen before it is tapped, so keys that
        // appear late are still typed; a digit whose key never shows ends in waitUntil's
        // AssertionError.
        passcode.forEach { digit ->
            waitUntil { texts(activity.window.decorView).contains(digit.toString()) }
            click(activity.window.decorView, digit.toString())
        }
    }
}
