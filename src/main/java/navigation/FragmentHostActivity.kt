/*
 * Hosts one fragment on a screen of its own. It reads the fragment class name and arguments that
 * FragmentRoute puts in the intent, creates the fragment through the fragment factory and shows it
 * in a single container.
 */
package navigation

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** The screen a [FragmentRoute] opens: it shows the one fragment named in its intent. */
class FragmentHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.R.id.content + 1 }
        setContentView(container)
        // When the activity is recreated, the fragment manager restores the fragment itself, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val name = intent.getStringExtra(EXTRA_FRAGMENT) ?: return finish()
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGUMENTS)
            supportFragmentManager.beginTransaction().replace(container.id, fragment, name).commitNow()
        }
    }

    companion object {
        const val EXTRA_FRAGMENT = "navigation.fragment"
        const val EXTRA_ARGUMENTS = "navigation.arguments"
    }
}
