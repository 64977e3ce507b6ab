package fanpage;

import android.view.View;

import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;
import com.torlanix.ui.LinkEnabledTextView;

import de.greenrobot.event.EventBus;

/** A link tapped in a post's message goes to the fan page screen to open. */
public class TextLinkRegexFilter implements LinkEnabledTextView.OnTextLinkClickListener {
    public final FanpageViewHolder holder;

    public TextLinkRegexFilter(FanpageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTextLinkClick(View textView, String clickedString) {
        EventBus.getDefault().post(new FanpageTextLinkClickEvent(clickedString));
    }
}
