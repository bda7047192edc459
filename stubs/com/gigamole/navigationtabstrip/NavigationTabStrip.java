/*
 * Stand-in for the NavigationTabStrip library, which no registry here serves: one tappable tab per
 * title given in android:entries, the selected one highlighted. An attached listener is told of
 * each newly selected tab; indexes outside the tabs are ignored.
 */
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavigationTabStrip extends LinearLayout {

    private int tabIndex = -1;
    private OnTabStripSelectedIndexListener listener;

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] titles = array.getTextArray(0);
        array.recycle();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setTabIndex(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setTabIndex(int index) {
        setTabIndex(index, false);
    }

    /** Selects the tab; force selects it again even when it is already the selected one. */
    public void setTabIndex(int index, boolean force) {
        if (index < 0 || index >= getChildCount() || (index == tabIndex && !force)) {
            return;
        }
        tabIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == index ? 0xFFD1C4E9 : 0);
        }
        if (listener != null) {
            String title = ((TextView) getChildAt(index)).getText().toString();
            listener.onStartTabSelected(title, index);
            listener.onEndTabSelected(title, index);
        }
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }
}
