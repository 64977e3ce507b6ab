/*
 * Opens the login screen as a Facebook sign-in with a token and focuses the invitation code field.
 * It then shrinks the scroll view's layout to 40 pixels high. The scroll view must scroll by
 * exactly the distance the field's bottom reaches below that height.
 */
package callback

import android.content.Intent
import android.widget.EditText
import app.main.R
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.module.login.ui.LoginScrollView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StandInTestServer

/** The login screen's layout change (kind 8): a shrunk screen scrolls the focused field back into view. */
@RunWith(RobolectricTestRunner::class)
class LoginScrollTest {
    private val server = StandInTestServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun aShrunkScreenScrollsTheFocusedFieldIntoView() {
        val app = RuntimeEnvironment.getApplication()
        // visible() attaches the window, so the views get real sizes and the field can take focus.
        val activity = Robolectric.buildActivity(LoginMainActivity::class.java, Intent(app, LoginMainActivity::class.java)
            .putExtra(LoginMainActivity.EXTRA_ACCESS_TOKEN, "fb-token-1")
            .putExtra(LoginMainActivity.EXTRA_LOGIN_TYPE, SocialSignInRegisterFragment.LOGIN_TYPE_FACEBOOK)).setup().visible().get()
        val scroll = activity.findViewById<LoginScrollView>(R.id.login_scroll)
        val field = activity.findViewById<EditText>(R.id.invitation_code_edit_text)
        field.requestFocus()
        assertEquals(0, scroll.scrollY)

        scroll.layout(0, 0, scroll.width, 40)
        // These are the field's bounds in the scroll view's own coordinates: if the bottom is 100,
        // the scroll must end at 60.
        val rect = android.graphics.Rect().also { field.getDrawingRect(it); scroll.offsetDescendantRectToMyCoords(field, it) }
        assertTrue(rect.bottom > 40)
        assertEquals(rect.bottom - 40, scroll.scrollY)
    }
}
