/*
 * Replacement for MagicIndicator's FragmentContainerHelper: position data of a title, imitated
 * beyond both ends of the list.
 */
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public final class FragmentContainerHelper {
    private FragmentContainerHelper() {
    }

    /** list[index]; outside the list, the first or last entry shifted by whole widths. */
    public static PositionData getImitativePositionData(List<PositionData> list, int index) {
        if (index >= 0 && index < list.size()) {
            return list.get(index);
        }
        PositionData edge = index < 0 ? list.get(0) : list.get(list.size() - 1);
        int offset = index < 0 ? index : index - list.size() + 1;
        int shift = offset * edge.width();
        PositionData data = new PositionData();
        data.mLeft = edge.mLeft + shift;
        data.mTop = edge.mTop;
        data.mRight = edge.mRight + shift;
        data.mBottom = edge.mBottom;
        data.mContentLeft = edge.mContentLeft + shift;
        data.mContentTop = edge.mContentTop;
        data.mContentRight = edge.mContentRight + shift;
        data.mContentBottom = edge.mContentBottom;
        return data;
    }
}
