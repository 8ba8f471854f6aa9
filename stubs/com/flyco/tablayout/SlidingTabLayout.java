// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), written from the app's calls;
// the served flycoTabLayout 3.0.0 supplies listener.OnTabSelectListener and the tl_* attributes.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A row of title tabs with an indicator line under the current one. Works on its own (setTitle)
 * or bound to a ViewPager (setViewPager), which it then follows and drives. A tap on a tab selects
 * it and calls OnTabSelectListener.onTabSelect, a tap on the current tab onTabReselect.
 * Read from XML (by name): tl_indicator_color, tl_indicator_height, tl_textSelectColor,
 * tl_textUnselectColor, tl_textsize, tl_tab_space_equal.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight;
    private int textSelectColor = 0xFF333333;
    private int textUnselectColor = 0xFF999999;
    private float textSizePx;
    private boolean tabSpaceEqual;
    private final int tabPadding;

    private String[] titles = new String[0];
    private int currentTab;
    private ViewPager viewPager;
    private OnTabSelectListener listener;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabSelection();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        textSizePx = 14 * getResources().getDisplayMetrics().scaledDensity;
        tabPadding = (int) (15 * density);
        int indicatorColor = 0;
        boolean indicatorColorSet = false;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (name == null || !name.startsWith("tl_")) {
                    continue;
                }
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrs.getAttributeNameResource(i)});
                // Only these tl_ attributes are read, by name; others the library supports, such
                // as indicator style, width and corner radius, divider and underline, are ignored.
                switch (name) {
                    case "tl_indicator_color": indicatorColor = a.getColor(0, 0); indicatorColorSet = true; break;
                    case "tl_indicator_height": indicatorHeight = a.getDimensionPixelSize(0, indicatorHeight); break;
                    case "tl_textSelectColor": textSelectColor = a.getColor(0, textSelectColor); break;
                    case "tl_textUnselectColor": textUnselectColor = a.getColor(0, textUnselectColor); break;
                    case "tl_textsize": textSizePx = a.getDimension(0, textSizePx); break;
                    case "tl_tab_space_equal": tabSpaceEqual = a.getBoolean(0, false); break;
                    default: break;
                }
                a.recycle();
            }
        }
        indicatorPaint.setColor(indicatorColorSet ? indicatorColor : textSelectColor);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows {@code titles} as the tabs, without a ViewPager. */
    public void setTitle(String[] titles) {
        this.titles = titles != null ? titles : new String[0];
        notifyDataSetChanged();
    }

    /** Binds to {@code viewPager} (which already has its adapter), one tab per title. */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        // Unlike the library, which throws IllegalStateException for a null pager or adapter, null
        // or empty titles, or a title count that differs from the adapter's count, this stub
        // checks none of these.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        currentTab = viewPager.getCurrentItem();
        setTitle(titles);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Brings the tabs in line with the titles: texts are refreshed in place (styling the app gave
     * the title views stays) and tabs are only rebuilt when the count changed.
     */
    public void notifyDataSetChanged() {
        // The library removes and rebuilds every tab on each call.
        if (tabsContainer.getChildCount() != titles.length) {
            tabsContainer.removeAllViews();
            for (int i = 0; i < titles.length; i++) {
                tabsContainer.addView(createTab(i));
            }
        }
        for (int i = 0; i < titles.length; i++) {
            getTitleView(i).setText(titles[i]);
        }
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    private TextView createTab(int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(v -> onTabClick(position));
        LinearLayout.LayoutParams params = tabSpaceEqual
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tab.setLayoutParams(params);
        return tab;
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int position) {
        setCurrentTab(position, false);
    }

    /** Selects {@code position} (no listener call); a bound ViewPager moves with it. */
    public void setCurrentTab(int position, boolean smoothScroll) {
        currentTab = position;
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
        updateTabSelection();
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int position) {
        // Each tab here is the TextView itself; in the library a tab is an inflated layout, and
        // this method returns the title TextView inside it.
        return (TextView) tabsContainer.getChildAt(position);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            getTitleView(i).setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TextView tab = getTitleView(currentTab);
        if (tab == null || indicatorHeight <= 0) {
            return;
        }
        float textWidth = tab.getPaint().measureText(tab.getText().toString());
        float center = tabsContainer.getLeft() + tab.getLeft() + tab.getWidth() / 2f;
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(center - textWidth / 2, bottom - indicatorHeight,
                center + textWidth / 2, bottom, indicatorPaint);
    }
}
