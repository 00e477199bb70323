/*
 * Turns a list of row beans into data-bound views. Each row's type ordinal picks a layout and view
 * type, and the item is bound as a variable. Clicks on rows and on panel action buttons go to one
 * listener, as targets or notice clicks. Banner views are remembered when created, so resume and
 * pause can start and stop their scrolling.
 */
package com.xiaomi.jr.flow;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.R;
import com.xiaomi.jr.databinding.IconBarBinding;
import com.xiaomi.jr.databinding.ItemBigPanelBinding;
import com.xiaomi.jr.databinding.ItemNoticeBinding;
import com.xiaomi.jr.databinding.ItemPanelBinding;
import com.xiaomi.jr.model.CardPrivaryData;
import com.xiaomi.jr.model.list.BaseItemBean;
import com.xiaomi.jr.model.list.BigPanelItemBean;
import com.xiaomi.jr.model.list.NoticeItemBean;
import com.xiaomi.jr.model.list.PanelItemBean;
import com.xiaomi.jr.model.list.TargetBean;
import com.xiaomi.jr.view.AutoScrollBannersView;
import com.xiaomi.jr.view.HorListView;
import com.xiaomi.jr.view.NoticeView;

import java.util.ArrayList;
import java.util.List;

/** The rows of a flow page, one binding layout per row type. */
public class FlowAdapter extends RecyclerView.Adapter<FlowAdapter.Holder> {
    /**
     * Indexed by BaseItemBean.Type ordinal, so these 14 layouts must stay in the enum's
     * declaration order; ordinal 0 inflates item_group_stub.
     */
    private static final int[] LAYOUTS = {
            R.layout.item_group_stub, R.layout.item_group_title, R.layout.item_1_line, R.layout.item_3_line,
            R.layout.item_4_line, R.layout.banner_list, R.layout.hor_list, R.layout.icon_bar,
            R.layout.item_big_panel, R.layout.item_panel, R.layout.item_button, R.layout.item_card,
            R.layout.item_small_card, R.layout.item_notice};

    public interface FlowAdapterListener {
        void onTargetClick(TargetBean targetBean);

        void onNoticeClick(NoticeView view, NoticeItemBean itemBean);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final Activity activity;
    /**
     * One object shared by every card row.
     */
    private final CardPrivaryData privacy = new CardPrivaryData();
    private final List<AutoScrollBannersView> banners = new ArrayList<>();
    private List<BaseItemBean> items = new ArrayList<>();
    /**
     * Handed to banner, horizontal-list and icon-bar views only when their holder is created, so
     * set it before the list creates holders; row clicks read it at click time.
     */
    private FlowAdapterListener listener;

    public FlowAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListener(FlowAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Live list, read by DividerDecoration to compare neighbouring rows' groups.
     */
    public List<BaseItemBean> getItems() {
        return items;
    }

    public void setItems(List<BaseItemBean> items) {
        // The list is kept, not copied, so later changes to it need a notify call; null becomes an
        // empty list.
        this.items = items != null ? items : new ArrayList<BaseItemBean>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType().ordinal();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), LAYOUTS[viewType], parent, false);
        View root = binding.getRoot();
        if (root instanceof AutoScrollBannersView) {
            ((AutoScrollBannersView) root).setListener(listener);
            banners.add((AutoScrollBannersView) root);
        } else if (root instanceof HorListView) {
            ((HorListView) root).setListener(listener);
        } else if (binding instanceof IconBarBinding) {
            ((IconBarBinding) binding).iconBarView.setListener(listener);
        }
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final BaseItemBean item = items.get(position);
        ViewDataBinding binding = holder.binding;
        // Every layout gets the item, and only card rows also get the privacy object.
        // executePendingBindings applies them now, so a recycled view never shows its previous row
        // for a frame.
        binding.setVariable(BR.item, item);
        if (item.getType() == BaseItemBean.Type.CARD) {
            binding.setVariable(BR.privaryData, privacy);
        }
        binding.executePendingBindings();
        // Built on each bind so it captures this row's item; the cast relies on notice rows using
        // the item_notice layout.
        View.OnClickListener click = v -> {
            if (listener == null) {
                return;
            }
            if (item instanceof NoticeItemBean) {
                listener.onNoticeClick(((ItemNoticeBinding) holder.binding).noticeView, (NoticeItemBean) item);
            } else if (item.getTarget() != null) {
                listener.onTargetClick(item.getTarget());
            }
        };
        binding.getRoot().setOnClickListener(click);
        // Panel buttons send the action or topic through target(), which ignores a null target or
        // a missing listener.
        if (binding instanceof ItemBigPanelBinding) {
            ((ItemBigPanelBinding) binding).actionButton.setOnClickListener(
                    v -> target(((BigPanelItemBean) item).getAction()));
        } else if (binding instanceof ItemPanelBinding) {
            ((ItemPanelBinding) binding).actionButton.setOnClickListener(
                    v -> target(((PanelItemBean) item).getTopic()));
        }
    }

    private void target(TargetBean target) {
        if (listener != null && target != null) {
            listener.onTargetClick(target);
        }
    }

    /**
     * Reaches every banner created so far, including ones scrolled off screen.
     */
    public void resume() {
        for (AutoScrollBannersView banner : banners) {
            banner.start();
        }
    }

    public void pause() {
        for (AutoScrollBannersView banner : banners) {
            banner.stop();
        }
    }
}
