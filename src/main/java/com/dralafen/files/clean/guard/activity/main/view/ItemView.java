/*
 * An entry row that inflates a normal and a strong layout together and shows one of them by
 * toggling visibility. The constructor reads the title, icons, subtitle, action text, theme and
 * corner-mark type from XML attributes. It fills both layouts and then applies the theme. The text
 * setters update both layouts, so switching the theme never shows stale text. A main-thread
 * Handler uses this view as its callback, so any message sent to handler runs listener.
 */
package com.dralafen.files.clean.guard.activity.main.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.callback.Callback;

public class ItemView extends ConstraintLayout implements Handler.Callback {
    @BindView(R.id.main_item_icon)
    public ImageView ivIcon;
    @BindView(R.id.main_item_icon_strong)
    public ImageView ivIconStrong;
    @BindView(R.id.main_item_corner_mark)
    public ImageView ivCornerMark;
    @BindView(R.id.main_item_title)
    public TextView tvTitle;
    @BindView(R.id.main_item_subtitle)
    public TextView tvSubtitle;
    @BindView(R.id.main_item_title_strong)
    public TextView tvTitleStrong;
    @BindView(R.id.main_item_subtitle_strong)
    public TextView tvSubtitleStrong;
    @BindView(R.id.main_item_action)
    public TextView tvAction;
    @BindView(R.id.main_item_arrow)
    public ImageView ivArrow;
    @BindView(R.id.item_view_normal)
    public View itemViewNormal;
    @BindView(R.id.item_view_strong)
    public View itemViewStrong;

    /**
     * This value is read only from XML. 1 and 2 each pick a corner-mark image and any other value
     * hides the mark; it takes effect only in the strong theme.
     */
    private int cornerMarkType = 0;
    /**
     * 1 selects the strong layout; 0 or any other value selects the normal one.
     */
    private int actionTheme = 0;
    public Callback listener;
    public Animator animator;
    public Handler handler;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_main_item, this, true);
        ButterKnife.bind(this, this);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.main_item_view);
            if (array != null) {
                // The indices are positions in R.styleable.main_item_view and must match that
                // array's order. A missing attribute yields null text or drawable, and a missing
                // int defaults to 0.
                String title = array.getString(6);
                Drawable icon = array.getDrawable(3);
                Drawable iconStrong = array.getDrawable(4);
                String subtitle = array.getString(5);
                String action = array.getString(0);
                actionTheme = array.getInt(1, 0);
                cornerMarkType = array.getInt(2, 0);

                // The title and subtitle go to both layouts, the action text goes only to the
                // normal one, and each layout gets its own icon.
                tvTitle.setText(title);
                ivIcon.setImageDrawable(icon);
                tvSubtitle.setText(subtitle);
                tvAction.setText(action);

                tvTitleStrong.setText(title);
                ivIconStrong.setImageDrawable(iconStrong);
                tvSubtitleStrong.setText(subtitle);

                // Recycling returns the TypedArray to the system, so it must not be read
                // afterwards.
                array.recycle();
            }
        }

        // This runs even without attributes, so a view built in code starts in the normal theme.
        setActionTheme(actionTheme);

        // The handler is bound to the main looper, so listener runs on the UI thread whichever
        // thread sends the message.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    public void setActionTheme(int actionTheme) {
        this.actionTheme = actionTheme;
        if (actionTheme == 1) {
            // GONE rather than INVISIBLE means the hidden layout takes no space in the
            // ConstraintLayout.
            itemViewNormal.setVisibility(View.GONE);
            itemViewStrong.setVisibility(View.VISIBLE);
            if (cornerMarkType == 1) {
                ivCornerMark.setImageResource(R.drawable.ic_home_corner_mark_speed);
                ivCornerMark.setVisibility(View.VISIBLE);
            } else if (cornerMarkType == 2) {
                ivCornerMark.setImageResource(R.drawable.ic_home_corner_mark_clean);
                ivCornerMark.setVisibility(View.VISIBLE);
            } else {
                ivCornerMark.setVisibility(View.GONE);
            }
        } else {
            // In the normal theme the corner mark's visibility is left as it was.
            itemViewNormal.setVisibility(View.VISIBLE);
            itemViewStrong.setVisibility(View.GONE);
        }
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitleStrong.setText(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        tvSubtitle.setText(subtitle);
        tvSubtitleStrong.setText(subtitle);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every message triggers the same callback and its what and arguments are ignored.
        // Returning true marks the message handled, so the Handler does not process it further.
        if (listener != null) {
            listener.invoke();
        }
        return true;
    }
}
