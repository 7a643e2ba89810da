// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation); the served 2.2.0 needs
// the pre-androidx support library. A horizontal bar with one icon-and-title child per item.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal strip of equal-width tabs, each an icon over a title, where the selected tab takes
 * the accent color. Unlike the library, setCurrentItem here does not call the listener; only a tap
 * does.
 */
public class AHBottomNavigation extends LinearLayout {
    public enum TitleState { ALWAYS_SHOW }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private int current = -1;
    private int accentColor, inactiveColor;
    private OnTabSelectedListener listener;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(AHBottomNavigationItem item) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.drawableRes);
        TextView title = new TextView(getContext());
        title.setText(item.title);
        title.setTextSize(12);
        tab.addView(icon);
        tab.addView(title);
        final int position = getChildCount();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean wasSelected = position == current;
                // The tab is selected only when the listener accepts it (returns true).
                if (listener == null || listener.onTabSelected(position, wasSelected)) {
                    setCurrentItem(position);
                }
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        refresh();
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        refresh();
    }

    // Titles are always shown here.
    public void setTitleState(TitleState titleState) {
    }

    public void setCurrentItem(int position) {
        current = position;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            int color = i == current ? accentColor : inactiveColor;
            tab.setSelected(i == current);
            ((ImageView) tab.getChildAt(0)).setColorFilter(color);
            ((TextView) tab.getChildAt(1)).setTextColor(color);
        }
    }
}
