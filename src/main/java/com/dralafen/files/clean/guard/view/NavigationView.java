/*
 * Title bar with a back button and a title, inflated from view_navigation and bound with
 * ButterKnife. An XML attribute chooses a dark or a light look, and back clicks go to an optional
 * OnBackClickListener.
 */
package com.dralafen.files.clean.guard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;

public class NavigationView extends RelativeLayout {

    @BindView(R.id.navigation_back)
    public ImageButton buttonBack;
    @BindView(R.id.navigation_title)
    public TextView tvTitle;
    private OnBackClickListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the layout take system window insets such as status bar padding.
        setFitsSystemWindows(true);

        View view = LayoutInflater.from(context).inflate(R.layout.view_navigation, this, true);
        // Binding must come before the attributes are read, because it assigns tvTitle and
        // buttonBack.
        ButterKnife.bind(this, view);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.navigation_view);
            if (typedArray != null) {
                // Index 0 selects the look: 1 gives the black back icon and dark text, and any
                // other value, including the default 0, gives the white icon and white text.
                int makeColor = typedArray.getInt(0, 0);
                // An unset title reads as null, which TextView shows as empty text.
                String title = typedArray.getString(1);
                tvTitle.setText(title);
                if (makeColor == 1) {
                    buttonBack.setImageResource(R.drawable.ic_nav_back_black);
                    tvTitle.setTextColor(context.getResources().getColor(R.color.colorDark));
                } else {
                    buttonBack.setImageResource(R.drawable.ic_nav_back_white);
                    tvTitle.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }
                typedArray.recycle();
            }
        }

    }

    @OnClick(R.id.navigation_back)
    public void onClickBack() {
        // Without a listener, a back click does nothing.
        if (listener != null) {
            listener.onBack();
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Takes a string resource id rather than literal text.
     */
    public void setTitle(int titleRes) {
        tvTitle.setText(titleRes);
    }

    public void setNavigationListener(OnBackClickListener listener) {
        this.listener = listener;
    }

    public interface OnBackClickListener {
        void onBack();
    }
}
