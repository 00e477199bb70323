/*
 * Shows banners in a ViewPager with a dot indicator and turns one page every INTERVAL ms while
 * started. setBanner copies the items into the list the adapter reads, and a tap passes a banner's
 * target to the listener. start posts the next runnable on the view's handler and stop removes it;
 * the runnable reposts itself, so pages keep turning until stop.
 */
package com.xiaomi.jr.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.databinding.ItemBannerBinding;
import com.xiaomi.jr.databinding.ViewAutoScrollBannersBinding;
import com.xiaomi.jr.flow.FlowAdapter;
import com.xiaomi.jr.model.list.BannerListBean;

import java.util.ArrayList;
import java.util.List;

/** Banners in a pager that moves on by itself while started. */
public class AutoScrollBannersView extends FrameLayout {
    /**
     * Milliseconds between page turns.
     */
    private static final long INTERVAL = 3000;

    private final ViewAutoScrollBannersBinding binding;
    private final List<BannerListBean.BannerItemBean> banners = new ArrayList<>();
    private FlowAdapter.FlowAdapterListener listener;
    /**
     * Keeps repeated start calls from queueing several runnables, which would turn pages faster.
     */
    private boolean started;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = banners.size();
            if (count > 1) {
                // Wraps to the first page after the last: with 3 banners, page 2 goes to (2 + 1) %
                // 3 = 0. With one banner or none, the runnable only reposts.
                binding.viewPager.setCurrentItem((binding.viewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollBannersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewAutoScrollBannersBinding.inflate(LayoutInflater.from(context), this, true);
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final BannerListBean.BannerItemBean banner = banners.get(position);
                ItemBannerBinding page = ItemBannerBinding.inflate(LayoutInflater.from(getContext()), container, false);
                page.setVariable(BR.item, banner);
                page.executePendingBindings();
                page.getRoot().setOnClickListener(v -> {
                    if (listener != null && banner.getTarget() != null) {
                        listener.onTargetClick(banner.getTarget());
                    }
                });
                container.addView(page.getRoot());
                return page.getRoot();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a new banner
                // list replaces old views at once.
                return POSITION_NONE;
            }
        });
        // The indicator reads the adapter count each time it draws, so the adapter is set before
        // it.
        binding.indicator.setViewPager(binding.viewPager);
    }

    public void setBanner(BannerListBean banner) {
        binding.setBanner(banner);
        // This list is the adapter's only data and must be refilled before notifyDataSetChanged; a
        // null bean or banner list leaves it empty.
        banners.clear();
        if (banner != null && banner.getBanners() != null) {
            banners.addAll(banner.getBanners());
        }
        binding.viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setListener(FlowAdapter.FlowAdapterListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (!started) {
            started = true;
            postDelayed(next, INTERVAL);
        }
    }

    public void stop() {
        started = false;
        removeCallbacks(next);
    }
}
