/*
 * Registers a router entry that starts this activity with the route's arguments as extras. On
 * first creation, the activity hosts a FanpageHost fragment that receives those same extras as its
 * arguments.
 */
package fanpage;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.main.LayoutIds;
import app.main.ViewIds;
import router.Router;

/** Shows the fan page feed; opened by the route {@link #ROUTE} with the page id and access token. */
public class FanpageActivity extends AppCompatActivity {
    public static final String ROUTE = "com.torlanix.base.router.args.Fanpage";

    public static void registerRoutes() {
        Router.register(ROUTE, (context, args) -> {
            // Starting from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK; an
            // activity context adds no flag.
            context.startActivity(new android.content.Intent(context, FanpageActivity.class).putExtras(args)
                    .addFlags(context instanceof android.app.Activity ? 0 : android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_fanpage);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            FanpageHost host = new FanpageHost();
            host.setArguments(getIntent().getExtras());
            // commitNow adds the fragment synchronously, before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(ViewIds.fanpage_container, host).commitNow();
        }
    }
}
