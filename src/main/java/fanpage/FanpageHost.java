/*
 * Fetches a page's posts and shows them in a list. onCreateView builds the adapter over the shared
 * posts list and calls load(), which fetches the feed JSON on one background thread, parses it
 * with Gson, and then replaces the list contents on the main thread. A tapped link arrives as a
 * FanpageTextLinkClickEvent, but only between onStart and onStop, while the fragment is registered
 * on the EventBus. That URL is queued on the same executor as a FanpageRedirectTask. A
 * FanPageRedirectEvent that carries a URL opens it with an ACTION_VIEW intent.
 */
package fanpage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torlanix.base.facebook.model.FBData;
import com.torlanix.event.FanPageRedirectEvent;
import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.coupon.view.CityAreaListHolder;
import app.log.ErrorLogger;
import app.main.LayoutIds;
import app.main.ViewIds;
import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import settings.AppSettings;

/**
 * The shop's fan page feed. The posts come from the Graph API feed of the page, which is served by
 * the backend's address here; a tapped link is followed past its redirects and opened.
 */
public class FanpageHost extends Fragment {
    /**
     * Both argument keys are read in onCreateView through requireArguments(), which throws
     * IllegalStateException if the fragment has no arguments bundle.
     */
    public static final String ARG_PAGE_ID = "com.torlanix.fanpage.pageId";
    public static final String ARG_ACCESS_TOKEN = "com.torlanix.fanpage.accessToken";

    public Context context;
    /**
     * Changed only inside the runnable posted to the main thread, and handed to the adapter, so it
     * is cleared and refilled in place rather than replaced.
     */
    public final List<FBData> posts = new ArrayList<>();
    public FanpageAdapter adapter;
    /**
     * A single thread runs the feed fetch and the redirect tasks one at a time, in the order they
     * were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Gson fills only the data field, and a response without it leaves data null.
     */
    static final class Feed {
        List<FBData> data;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_fanpage, container, false);
        // The token is stored in config.data and read back from there for load(), so the adapter
        // and the fetch get the same value.
        CityAreaListHolder config = new CityAreaListHolder(1);
        config.data = requireArguments().getString(ARG_ACCESS_TOKEN);
        adapter = new FanpageAdapter(posts, config);
        RecyclerView list = view.findViewById(ViewIds.fanpage_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Runs on every onCreateView, so a recreated view fetches the feed again.
        load(requireArguments().getString(ARG_PAGE_ID), (String) config.data);
        return view;
    }

    private void load(String pageId, String token) {
        // Uri.encode keeps a token such as "a&b" from splitting the query, because it becomes
        // "a%26b".
        String url = AppSettings.getApiBaseUrl() + "facebook/v14.0/" + pageId + "/posts?access_token=" + Uri.encode(token);
        executor.execute(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // An error body is parsed the same way, and an empty body makes Gson return null,
                // which the check below skips.
                Feed feed = new Gson().fromJson(response.body().string(), Feed.class);
                if (feed != null && feed.data != null) {
                    // Posted so that the list change and the notify happen on the main thread,
                    // where the adapter reads the list; an empty data array clears the list.
                    main.post(() -> {
                        posts.clear();
                        posts.addAll(feed.data);
                        adapter.notifyDataSetChanged();
                    });
                }
            } catch (Exception e) {
                // Any network or parse failure is only logged, and the list keeps what it showed
                // before.
                ErrorLogger.log(e);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the event handlers below run only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Discards queued tasks and interrupts the one that is running, if any.
        executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * The redirect work waits behind any fetch that is still running on the single thread.
     */
    public void onEventMainThread(FanpageTextLinkClickEvent event) {
        executor.execute(new FanpageRedirectTask(this, event.url));
    }

    public void onEventMainThread(FanPageRedirectEvent event) {
        // Fragment.startActivity throws if the fragment is not attached, and a null URL has
        // nothing to open.
        if (isAdded() && event.url != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.url)));
        }
    }
}
