/*
 * Shows a three-page welcome pager whose images are loaded from a remote folder named by the
 * server version, with dot indicators that follow the current page. onCreate reads the target
 * package and class from the intent extras, then fills the views list, hands it to the pager
 * adapter, builds the indicators and marks the first one selected. This order matters because both
 * the adapter and the indicators depend on views being filled first. The button on the last page
 * starts the component named by pkg and clazz and finishes this activity.
 */
package com.nordenia.wlbcommon.welcome;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.task.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page listener so that onPageSelected can keep the indicators in step with the
 * pager.
 */
public class WelcomeActivity extends ActivitySupportParent implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private ViewPagerAdapter<View> adapter;
    private List<View> views = new ArrayList<View>();
    private LinearLayout indicatorLayout;
    /**
     * Both values are replaced from the intent extras "clazz" and "pkg" and combined into a
     * ComponentName when the last-page button is pressed.
     */
    private String clazz = "";
    private String pkg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); //请放在setContentView前
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        clazz = getIntent().getStringExtra("clazz");
        pkg = getIntent().getStringExtra("pkg");

        // Pages must exist before initViewPager builds the adapter and before
        // setIndicatorsState(0) marks the first dot.
        addDemoView();
        initViewPager();
        initIndicators();
        setIndicatorsState(0);
    }

    private void addDemoView() {

        // Loop index i picks the image name, so pager position 0 loads "1.png" and position 2
        // loads "3.png".
        for (int i=1; i<=3; i++) {

            String path = "http://downloads.example/wlbplugin_download/welcome/" + WlbMiddlewareApplication.VERSION_TOSERVER + "/";

            AsyncImageLoader asyncImageLoader = new AsyncImageLoader(true);
            path = path + i + ".png";

            // Adding demo view
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.welcome_page_layout, null);
            final ImageView iv = (ImageView) rl.findViewById(R.id.welcome_page_iamge);
            // The URL is stored as the view's tag; the callback writes straight into iv.
            iv.setTag(path);

            asyncImageLoader.loadDrawable(path, new AsyncImageLoader.ImageCallback() {
                public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                    // A failed load shows the placeholder picture instead of leaving the page
                    // blank.
                    if (imageDrawable != null) {
                        iv.setImageDrawable(imageDrawable);
                    } else {
                        iv.setImageDrawable(getResources().getDrawable(R.drawable.message_placeholder_picture));
                    }
                }
            });

            // Only the third page shows the button that leaves the welcome flow.
            if (i == 3) {
                Button btn = (Button) rl.findViewById(R.id.welcome_page_button);
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        ComponentName comp = new ComponentName(pkg, clazz);
                        intent.setComponent(comp);

                        startActivity(intent);
                        // Finishing removes the welcome screen, so going back does not return to
                        // it.
                        finish();
                    }
                });
            }

            views.add(rl);

        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.welcome_viewpager);
        adapter = new ViewPagerAdapter<View>(views);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    private void initIndicators() {
        indicatorLayout = (LinearLayout) findViewById(R.id.welcome_indicator_layout);

        // With a single page there are no indicators, and setIndicatorsState then has no children
        // to update.
        if (views.size() == 1) {
            return;
        }

        // Creates three dots, one for each page built in addDemoView.
        for (int i = 0; i < 3; i++) {
            indicatorLayout.addView(createIndicator(i));
        }
    }

    private View createIndicator(int index) {
        View v = new View(mContext);

        // Each dot is 12 by 12 pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(12, 12);
        // Every dot except the last one (index 2) gets a 24-pixel right margin, so indexes 0 and 1
        // are spaced apart.
        if (index+1 != 3) {
            lp.rightMargin = 24;
        }
        v.setLayoutParams(lp);

        v.setBackgroundResource(R.drawable.welcome_indicator_normal);
        return v;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        setIndicatorsState(index);
    }

    /**
     * Marks exactly one dot, the one at index, as selected and resets all the others; an index
     * beyond the child count leaves every dot normal.
     */
    private void setIndicatorsState(int index) {
        for (int i=0; i < indicatorLayout.getChildCount(); i++) {
            View child = indicatorLayout.getChildAt(i);
            if (index == i) {
                child.setBackgroundResource(R.drawable.welcome_indicator_selected);
            } else {
                child.setBackgroundResource(R.drawable.welcome_indicator_normal);
            }
        }
    }

}
