/*
 * Shows the three guide images in a ViewPager, each page a plain ImageView made on demand, and
 * reveals the Start button only on the last page. Tapping Start records in LaunchState that the
 * guide was seen and closes the screen.
 */
package com.xiaomi.jr;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** The guide after the first start: pages of art, then "Start". */
public class GuideActivity extends BaseActivity {
    /**
     * This array sets the page count and order; the Start-button test compares against its last
     * index.
     */
    private static final int[] PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        final View start = findViewById(R.id.guide_start);
        ViewPager pager = findViewById(R.id.guide_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page's key, so an identity
                // test matches a page to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(GuideActivity.this);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                // The pager needs instantiateItem to add the view to the container itself;
                // destroyItem removes that same view.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This listener is not called for the first page shown, so Start's starting visibility
        // comes from the layout.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With 3 pages only position 2 shows Start, and paging back hides it again.
                start.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before finishing, so shouldShowGuide returns false on later
                // starts.
                LaunchState.setGuideShown(GuideActivity.this);
                finish();
            }
        });
    }
}
