/*
 * Holders for the three reward list rows share a base that keeps the item view's context and a
 * helper that recolors a circle drawable. The top holder copies two time strings into text views.
 * The point holder picks colors from the item's enabled and reached flags, and only enabled cells
 * get its click listener, which runs the bound item's clickAction. The bottom holder hides its
 * layout for 50 or fewer points. Otherwise it shows a base string, then the point count styled
 * red, large and bold, then a suffix string.
 */
package app.rewardpoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.DimensionUtils;
import app.core.AppContainer;
import app.main.ColorRes;
import app.main.StringRes2;
import app.main.ViewIds;
import app.rewardpoint.item.AdapterItem;
import app.rewardpoint.item.BottomTextItem;
import app.rewardpoint.item.RewardPointItem;
import app.rewardpoint.item.TopTimeItem;
import app.res.OutlineColorRes;

/**
 * The nested subclasses extend the raw type, so their bind methods take AdapterItem and cast it
 * themselves.
 */
public abstract class RewardViewHolder<T extends AdapterItem> extends RecyclerView.ViewHolder {

    public Context context;

    public RewardViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public abstract void bind(T item, int position);

    /**
     * Mutates the given drawable in place: it fills it with backgroundColor and draws a 3dp ring
     * in borderColor.
     */
    public void applyCircleStyle(GradientDrawable view, int borderColor, int backgroundColor) {
        view.setColor(backgroundColor);
        view.setStroke(DimensionUtils.dpToPx(3.0F, context.getResources().getDisplayMetrics()), borderColor);
    }

    public static class TopItemViewHolder extends RewardViewHolder {

        public TextView startTimeView;
        public TextView exchangeTimeView;

        public TopItemViewHolder(View itemView) {
            super(itemView);
            startTimeView = itemView.findViewById(ViewIds.activity_time);
            exchangeTimeView = itemView.findViewById(ViewIds.exchange_time);
        }

        @Override
        public void bind(AdapterItem item, int position) {
            // Reached only for view type 0, where the adapter expects a TopTimeItem.
            final TopTimeItem timeItem = (TopTimeItem) item;
            startTimeView.setText(timeItem.startTime);
            exchangeTimeView.setText(timeItem.exchangeTime);
        }
    }

    public static class PointNumberViewHolder extends RewardViewHolder implements View.OnClickListener {

        public TextView numberView;
        /**
         * Keeps the last bound item so a click acts on the row currently shown, because holders
         * are reused for other positions.
         */
        public RewardPointItem item;
        public GradientDrawable circleBackground;

        public PointNumberViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(ViewIds.rewardpoint_number);
            // getCurrent takes the drawable for the background's present state, which is cast to
            // GradientDrawable and sized to a 44dp square.
            circleBackground = (GradientDrawable) numberView.getBackground().getCurrent();

            final DisplayMetrics displayMetrics = itemView.getContext().getResources().getDisplayMetrics();
            circleBackground.setSize(DimensionUtils.dpToPx(44.0F, displayMetrics), DimensionUtils.dpToPx(44.0F, displayMetrics));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(AdapterItem item, int position) {
            final RewardPointItem pointItem = (RewardPointItem) item;
            this.item = pointItem;

            // Enabled and reached gives 0, enabled and not reached gives 1, disabled and reached
            // gives 2, and disabled and not reached gives 3.
            final int type;
            if (pointItem.isEnabled()) {
                if (pointItem.isReached()) {
                    type = 0;
                } else {
                    type = 1;
                }
            } else {
                if (pointItem.isReached()) {
                    type = 2;
                } else {
                    type = 3;
                }
            }

            switch (type) {
                case 0:
                    numberView.setTextColor(context.getColor(ColorRes.white));
                    applyCircleStyle(circleBackground, AppContainer.getInstance().getContext().getColor(OutlineColorRes.outline_point_finished), context.getColor(ColorRes.bg_point_finished));
                    numberView.setOnClickListener(this);
                    break;
                case 1:
                    numberView.setTextColor(context.getColor(ColorRes.reward_point_number));
                    applyCircleStyle(circleBackground, context.getColor(ColorRes.line_gray), context.getColor(ColorRes.cart_bg));
                    numberView.setOnClickListener(this);
                    break;
                case 2:
                    numberView.setTextColor(context.getColor(ColorRes.white));
                    applyCircleStyle(circleBackground, context.getColor(ColorRes.torlanix_bg), context.getColor(ColorRes.bg_point_finished));
                    // Disabled cells clear the listener, so a reused holder that last showed an
                    // enabled cell stops responding to clicks.
                    numberView.setOnClickListener(null);
                    break;
                case 3:
                    numberView.setTextColor(context.getColor(ColorRes.white));
                    applyCircleStyle(circleBackground, context.getColor(ColorRes.torlanix_bg), context.getColor(ColorRes.cart_bg));
                    numberView.setOnClickListener(null);
                    break;
                default:
                    break;
            }

            // The number is shown as plain decimal text after the colors are set.
            numberView.setText(Integer.toString(pointItem.number));
        }

        @Override
        public void onClick(View v) {
            getPosition();
            final RewardPointItem item = this.item;
            // The item stays null until the first bind, so a click before that does nothing.
            if (item == null) {
                return;
            }

            final Runnable clickAction = item.clickAction;
            if (clickAction != null) {
                clickAction.run();
            }
        }
    }

    public static class BottomTextViewHolder extends RewardViewHolder {

        public RelativeLayout textLayout;
        public TextView nameText;

        public BottomTextViewHolder(View itemView) {
            super(itemView);
            textLayout = itemView.findViewById(ViewIds.bottom_text_layout);
            nameText = itemView.findViewById(ViewIds.activity_time_name);
        }

        @Override
        public void bind(AdapterItem item, int position) {
            final BottomTextItem bottomItem = (BottomTextItem) item;

            // Example: 50 points hides the row and 51 shows it. VISIBLE is set again because a
            // reused holder may have been hidden.
            if (bottomItem.points <= 50) {
                textLayout.setVisibility(View.GONE);
                return;
            } else {
                textLayout.setVisibility(View.VISIBLE);
            }

            final String point = String.valueOf(bottomItem.points);
            final int textColor = context.getColor(ColorRes.product_red);
            // 20sp is converted to pixels, rounded and passed through roundToAbsolutePx. The span
            // below is created with dip set to true, so it reads this value as dp.
            final int textSize = DimensionUtils.roundToAbsolutePx(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics())), context.getResources().getDisplayMetrics());

            final String text = context.getString(StringRes2.rewardpoint_bottom_text);
            final Spannable spannableString = new SpannableString(text);
            CharSequence[] charSequences = new CharSequence[2];

            Spannable spanPoint = new SpannableString(point);
            spanPoint.setSpan(new ForegroundColorSpan(textColor), 0, spanPoint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Each new SpannableString copies the spans already set, so the point text ends up
            // with color, size and bold spans together.
            spanPoint = new SpannableString(spanPoint);
            spanPoint.setSpan(new AbsoluteSizeSpan(textSize, true), 0, spanPoint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanPoint = new SpannableString(spanPoint);

            spanPoint.setSpan(new StyleSpan(Typeface.BOLD), 0, spanPoint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            charSequences[0] = spannableString;
            charSequences[1] = spanPoint;
            // concat keeps the spans of its parts. For 120 points the text is the base string,
            // then "120" styled, then the suffix string added at the next step.
            CharSequence pointText = TextUtils.concat(charSequences);
            charSequences = new CharSequence[2];
            charSequences[0] = pointText;
            charSequences[1] = context.getString(StringRes2.rewardpoint_bottom_pointtext);
            pointText = TextUtils.concat(charSequences);
            nameText.setText(pointText);
        }
    }
}
