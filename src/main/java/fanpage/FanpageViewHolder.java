/*
 * Holds the views of one fan page row and fills its shared parts from an FBData post. The
 * constructor looks up each view once and tints the share icon. FanpageAdapter then calls
 * renderMessage, renderName and renderPicture as the post type needs, and sets click listeners on
 * the public fields itself. renderMessage turns each web address in the post text into a clickable
 * span of LinkEnabledTextView, and those clicks go through TextLinkRegexFilter.
 */
package fanpage;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.facebook.model.FBData;
import com.torlanix.ui.LinkEnabledTextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.main.ColorRes;
import app.main.ViewIds;
import app.image.ImageLoader;
import text.StringUtils;
import app.util.VideoUrlParser;
import app.util.TextViewColorUtils;

/**
 * View holder of Fan page adapter.
 *
 */
public class FanpageViewHolder extends RecyclerView.ViewHolder {
    /**
     * findViewById returns null for ids missing from the inflated layout, as playIcon can be. The
     * share button must exist in every row layout, because the constructor reads its drawable.
     */
    public RelativeLayout headerLayout;
    public ImageView authorAvatar;
    public TextView authorName;
    public TextView timeText;
    public View middleContainer;
    public LinkEnabledTextView messageText;
    public ImageView pictureView;
    public TextView nameText;
    public RelativeLayout imageContainer;
    public ImageButton shareButton;
    public ViewPager linkPager;
    public ImageView playIcon;

    public FanpageViewHolder(View itemView) {
        super(itemView);
        this.headerLayout = itemView.findViewById(ViewIds.fanpage_relativeTop);
        this.authorAvatar = itemView.findViewById(ViewIds.fanpage_img_author);
        this.authorName = itemView.findViewById(ViewIds.fanpage_author);
        this.timeText = itemView.findViewById(ViewIds.fanpage_time);
        this.middleContainer = itemView.findViewById(ViewIds.fanpage_middle_container);

        this.messageText = itemView.findViewById(ViewIds.fanpage_title);
        this.pictureView = itemView.findViewById(ViewIds.fanpage_img);
        this.nameText = itemView.findViewById(ViewIds.fanpage_txt_name);
        this.imageContainer = itemView.findViewById(ViewIds.imgRelative);

        this.shareButton = itemView.findViewById(ViewIds.FBShare);
        Drawable shareIcon = this.shareButton.getDrawable();
        shareIcon = TextViewColorUtils.tintDrawable(shareIcon, itemView.getResources().getColor(ColorRes.btn_all_share)
                , itemView.getResources().getColor(ColorRes.btn_all_share));
        this.shareButton.setImageDrawable(shareIcon);

        this.linkPager = itemView.findViewById(ViewIds.fanpage_link_viewpager);

        this.playIcon = itemView.findViewById(ViewIds.fanpage_playimg);
    }

    /**
     * render message.
     *
     * @param data fanpage data
     */
    public final void renderMessage(FBData data) {
        if (data.getMessage() != null) {
            LinkEnabledTextView textView = this.messageText;
            String message = data.getMessage();
            textView.setOnTextLinkClickListener(new TextLinkRegexFilter(this));
            // Percent-escapes are decoded before matching, so an encoded address is both shown and
            // linked in readable form.
            message = Uri.decode(message);
            Pattern pattern = Pattern.compile("\\b(https?|http)://[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%?=~_|!:," +
                    ".;]*[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%=~_|]");

            // Each line break becomes a space plus CRLF before links are found, so the span
            // offsets match the text that is shown.
            message = message.replace("\n", " \r\n");
            // The list is replaced on every call so a recycled holder drops the previous post's
            // links.
            textView.links = new ArrayList<LinkEnabledTextView.Hyperlink>();
            SpannableString spannableString = new SpannableString(message);
            ArrayList<LinkEnabledTextView.Hyperlink> allLinks = textView.links;

            // Collect every URL in the message as a clickable link
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                LinkEnabledTextView.Hyperlink link = textView.new Hyperlink();
                link.text = spannableString.subSequence(start, end);
                link.span = textView.new InternalUrlSpan(link.text.toString(), false);
                link.start = start;
                link.end = end;
                allLinks.add(link);
            }

            // Spans are set in a second pass over the collected links, and each one covers exactly
            // its match.
            for (int i = 0; i < textView.links.size(); ++i) {
                LinkEnabledTextView.Hyperlink link = textView.links.get(i);
                spannableString.setSpan(link.span, link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setText(spannableString);
            textView.setTextColor(Color.BLACK);
            textView.setLinkTextColor(Color.BLUE);
            // A shared LinkTouchMovementMethod is set only when links are clickable and no
            // LinkMovementMethod is present, because spans receive taps only through a movement
            // method.
            if (!(textView.getMovementMethod() instanceof LinkMovementMethod) && textView.getLinksClickable()) {
                LinkEnabledTextView.LinkTouchMovementMethod m = null;
                if (m.instance == null) {
                    m.instance = new LinkEnabledTextView.LinkTouchMovementMethod();
                }
                textView.setMovementMethod(m.instance);
            }
            this.messageText.setVisibility(View.VISIBLE);
        } else {
            // Without a message the text view is hidden rather than cleared.
            this.messageText.setVisibility(View.GONE);
        }
    }

    /**
     * render name.
     *
     * @param data fanpage data
     */
    public final void renderName(FBData data) {
        if (data.getName() != null) {
            this.nameText.setText(data.getName());
            this.nameText.setVisibility(View.VISIBLE);
        } else {
            this.nameText.setVisibility(View.GONE);
        }
    }

    /**
     * render picture.
     *
     * @param data fanpage data
     */
    public final void renderPicture(FBData data) {
        // A missing link becomes "" so the parser always gets a string.
        String link = (data.getLink() != null) ? data.getLink() : "";
        VideoUrlParser parser = new VideoUrlParser(link);
        String path = parser.getThumbnailUrl();
        // The picture field decides whether anything shows: with no picture, nothing loads even if
        // the link has a thumbnail. When the link is a video address with a non-empty thumbnail,
        // that thumbnail is shown instead of the post picture.
        if (data.getPicture() != null) {
            if (data.getLink() != null && parser.isVideoUrl() && !StringUtils.isNullOrEmpty(path)) {
                ImageLoader.get(itemView.getContext()).load(path, this.pictureView);
            } else {
                ImageLoader.get(itemView.getContext()).load(data.getPicture(), this.pictureView);
            }
            this.pictureView.setVisibility(View.VISIBLE);
        } else {
            this.pictureView.setVisibility(View.GONE);
        }
    }

}
