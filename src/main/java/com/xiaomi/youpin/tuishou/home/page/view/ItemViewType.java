/*
 * Maps each row kind to the holder that shows it: the adapter calls createViewHolder on a constant
 * to build holders for its rows. SectionConverter picks the constant from a section's type name
 * through valueOf, so renaming a constant makes sections of that type give no row. Adding,
 * removing or reordering constants changes the ordinals of those that follow.
 */
package com.xiaomi.youpin.tuishou.home.page.view;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.xiaomi.youpin.tuishou.home.R;

/**
 * The kinds of rows of the page list, each with the holder that shows it. The adapter uses the
 * ordinal as the RecyclerView view type.
 */
public enum ItemViewType {
    BACKGROUND {
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
            return new BackgroundViewHolder(parent);
        }
    },
    SINGLE_GOODS_HORIZONTAL {
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // The four single-goods kinds share BaseGoodsViewHolder and differ only in layout and
            // the label string passed as the third argument.
            return new BaseGoodsViewHolder(parent, R.layout.item_goods_single_horizontal, "单品横排");
        }
    },
    SINGLE_GOODS_VERTICAL {
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
            return new BaseGoodsViewHolder(parent, R.layout.item_goods_single_vertical, "单品竖排");
        }
    },
    GOODS_HOT_RECOMMEND {
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
            return new BaseGoodsViewHolder(parent, R.layout.item_goods_hot_recommend, "热门推荐");
        }
    },
    GOODS_HOT_GOODS {
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
            return new BaseGoodsViewHolder(parent, R.layout.item_goods_hot, "爆品");
        }
    },
    DOUBLE_CROWDFUNDING {
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // Double crowdfunding rows carry two goods each, because SectionConverter pairs them.
            return new DoubleCrowdfundingViewHolder(parent);
        }
    },
    TIMED_SPIKE {
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // Takes its layout as an argument, like the picture holders.
            return new TimedSpikeViewHolder(parent, R.layout.item_timed_spike);
        }
    },
    TIMELINE {
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
            return new TimelineViewHolder(parent);
        }
    },
    DOUBLE_PICTURE {
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // Each picture kind has its own holder class. SectionConverter builds these rows only
            // when a section has at least 2, 3 or 4 pictures respectively.
            return new DoublePictureViewHolder(parent, R.layout.item_picture_double);
        }
    },
    TRIPLE_PICTURE {
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
            return new TriplePictureViewHolder(parent, R.layout.item_picture_triple);
        }
    },
    QUADRUPLE_PICTURE {
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
            return new QuadruplePictureViewHolder(parent, R.layout.item_picture_quadruple);
        }
    },
    /**
     * SectionConverter makes no row of this kind; its holder is EndViewHolder, which shows an
     * EndItem.
     */
    END {
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
            return new EndViewHolder(parent);
        }
    };

    /**
     * Each constant overrides this method, so a new constant must supply its own holder factory.
     */
    public abstract ItemViewHolder createViewHolder(@NonNull ViewGroup parent);
}
