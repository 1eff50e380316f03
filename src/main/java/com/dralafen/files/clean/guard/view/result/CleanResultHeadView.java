/*
 * A horizontal, vertically centred row that shows an icon, a title and a subtitle. Each
 * constructor inflates the row layout into this view, binds the three child views, and then copies
 * any values from the clean_result_view XML attributes. The setters replace the text or image on
 * the bound views, so they only work once init has bound them.
 */
package com.dralafen.files.clean.guard.view.result;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;

public class CleanResultHeadView extends LinearLayout {

    @BindView(R.id.clean_result_view_icon)
    ImageView ivIcon;

    @BindView(R.id.clean_result_view_title)
    TextView tvTitle;

    @BindView(R.id.clean_result_view_subtitle)
    TextView tvSubtitle;

    public CleanResultHeadView(Context context) {
        super(context);

        init(context, null);
    }

    public CleanResultHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public CleanResultHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and
        // root is this view itself.
        View root = inflater.inflate(R.layout.view_clean_result_head, this, true);
        ButterKnife.bind(this, root);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Views created in code have no attrs, so the children keep whatever the layout file gives
        // them.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.clean_result_view);
            if (typedArray != null) {
                // The styleable indexes are read as follows: 2 is the title, 1 the subtitle and 0
                // the icon. An absent string attribute yields null, which leaves the TextView
                // empty.
                String title = typedArray.getString(2);
                String subtitle = typedArray.getString(1);
                Drawable icon = typedArray.getDrawable(0);

                tvTitle.setText(title);
                tvSubtitle.setText(subtitle);
                // The icon is replaced only when the attribute is set; otherwise the layout's
                // default image stays.
                if (icon != null) {
                    ivIcon.setImageDrawable(icon);
                }

                // recycle comes after every read, and the array must not be used after this point.
                typedArray.recycle();
            }
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The int overloads take resource ids, and TextView resolves them, so an int that is not a
     * string resource throws Resources.NotFoundException.
     */
    public void setTitle(int titleId) {
        tvTitle.setText(titleId);
    }

    public void setSubtitle(String subtitle) {
        tvSubtitle.setText(subtitle);
    }

    public void setSubtitle(int subtitleId) {
        tvSubtitle.setText(subtitleId);
    }

    public void setIcon(Drawable icon) {
        ivIcon.setImageDrawable(icon);
    }

    public void setIcon(int iconId) {
        ivIcon.setImageResource(iconId);
    }
}
