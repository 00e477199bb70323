/*
 * Shows a fixed number of identical pages, inflating one layout per holder and handing each view
 * and its position to the caller's binder to fill.
 */
package com.xiaomi.youpin.tuishou.home.page.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.xiaomi.youpin.tuishou.home.R

internal class HotGoodsPageAdapter(
    private val count: Int,
    private val binder: (view: View, position: Int) -> Unit
) :
    RecyclerView.Adapter<HotGoodsPageAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * attachToRoot is false because RecyclerView adds the returned view to the parent itself.
         */
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.subitem_goods_hot_recommend_triple, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        binder(holder.itemView, position)
    }

    override fun getItemCount(): Int {
        // The count is fixed at construction, so changing it needs a new adapter.
        return count
    }
}
