/*
 * Checks the home page's formatting and row-building rules in isolation. Prices and durations go
 * through their formatters. JSON floors are parsed with Gson into `Section` objects and turned
 * into typed rows by `SectionConverter`. `ItemListLoader` pages those rows out, and
 * `ItemDiffCallback`, driven through `DiffUtil`, decides what the adapter must insert, remove or
 * rebind. No shared state links the tests.
 */
package com.xiaomi.youpin.tuishou.home.page.util;

import android.graphics.Color;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaomi.youpin.tuishou.home.page.item.EndItem;
import com.xiaomi.youpin.tuishou.home.page.item.GoodsItem;
import com.xiaomi.youpin.tuishou.home.page.item.Item;
import com.xiaomi.youpin.tuishou.home.page.item.TimelineItem;
import com.xiaomi.youpin.tuishou.home.page.pojo.Section;
import com.xiaomi.youpin.tuishou.home.page.view.ItemViewType;
import com.xiaomi.youpin.tuishou.home.util.DurationFormat;
import com.xiaomi.youpin.tuishou.home.util.PriceFormat;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.AppTestRunner;

import static com.xiaomi.youpin.tuishou.home.page.view.ItemViewType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class HomePageRulesTest {

    @Test
    public void priceIsShownInYuanWithoutTrailingZeros() {
        // The input is in hundredths, so 1990 becomes 19.90, which is shown without its trailing
        // zero.
        assertEquals("19.9", PriceFormat.format(1990));
        // A whole amount loses its decimal point as well as its zeros.
        assertEquals("20", PriceFormat.format(2000));
        assertEquals("19.99", PriceFormat.format(1999));
        // Amounts under one keep their leading zero.
        assertEquals("0.05", PriceFormat.format(5));
    }

    @Test
    public void durationIsHoursMinutesSecondsWithoutWrapping() {
        // 3661 seconds is one hour, one minute and one second, each field padded to two digits.
        assertEquals("01:01:01", DurationFormat.format(3661, TimeUnit.SECONDS));
        // 90000 seconds is 25 hours, and the hours field is not wrapped at 24.
        assertEquals("25:00:00", DurationFormat.format(90000, TimeUnit.SECONDS));
        // 2500 ms shows as 2 seconds, so the fraction is truncated rather than rounded up.
        assertEquals("00:00:02", DurationFormat.format(2500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void sectionsBecomeRowsOfTheirTypes() {
        // Nine floors, one of each kind, some with several goods or pictures; "bad" is a colour
        // that cannot be parsed.
        List<Section> sections = new Gson().fromJson("["
                + "{\"type\":\"BACKGROUND\",\"floorId\":\"bg\",\"color\":\"#FF0000\",\"imageUrl\":\"u?w=2&h=1\"},"
                + "{\"type\":\"SINGLE_GOODS_VERTICAL\",\"floorId\":\"g\",\"color\":\"bad\",\"listIndex\":1,\"jumpUrl\":\"j\",\"goodsList\":[{\"name\":\"a\"},{\"name\":\"b\"}]},"
                + "{\"type\":\"GOODS_HOT_GOODS\",\"goodsList\":[{\"name\":\"c\"}]},"
                + "{\"type\":\"DOUBLE_CROWDFUNDING\",\"goodsList\":[{\"name\":\"d\"},{\"name\":\"e\"},{\"name\":\"f\"},{\"name\":\"g\"},{\"name\":\"h\"}]},"
                + "{\"type\":\"DOUBLE_PICTURE\",\"pictures\":[{},{}]},"
                + "{\"type\":\"TRIPLE_PICTURE\",\"pictures\":[{},{},{}]},"
                + "{\"type\":\"QUADRUPLE_PICTURE\",\"pictures\":[{},{},{},{}]},"
                + "{\"type\":\"TIMED_SPIKE\",\"timedSpike\":{\"currentObject\":{},\"nextObject\":{}}},"
                + "{\"type\":\"TIMELINE\",\"title\":\"限时购\",\"currentRound\":{\"id\":1},\"rounds\":[{\"id\":1}]}"
                + "]", new TypeToken<List<Section>>() {
        }.getType());
        List<Item> items = SectionConverter.convert(sections);

        List<ItemViewType> types = new ArrayList<>();
        for (Item item : items) {
            types.add(item.getViewType());
        }
        // The vertical-goods floor gives one row per good (a, b). Crowdfunding gives one row per
        // pair, so five goods make two rows and the fifth has no partner. Each picture, spike and
        // timeline floor gives one row, for eleven rows in all.
        assertEquals(Arrays.asList(BACKGROUND, SINGLE_GOODS_VERTICAL, SINGLE_GOODS_VERTICAL, GOODS_HOT_GOODS,
                DOUBLE_CROWDFUNDING, DOUBLE_CROWDFUNDING, DOUBLE_PICTURE, TRIPLE_PICTURE, QUADRUPLE_PICTURE,
                TIMED_SPIKE, TIMELINE), types);
        assertEquals("bg", items.get(0).getFloorId());
        // The "#FF0000" string is parsed into the ARGB int for red.
        assertEquals(Color.RED, items.get(0).getColor());
        GoodsItem second = (GoodsItem) items.get(2);
        // An unparsable colour leaves 0 instead of failing the conversion.
        assertEquals(0, second.getColor());
        // The row for the second good has index 1 within its floor, copies the floor's listIndex
        // and jumpUrl, and holds good "b".
        assertEquals(Arrays.asList(1, 1, "j", "b"), Arrays.asList(second.getIndex(), second.getListIndex(),
                second.getJumpUrl(), second.getGoodsList().get(0).getName()));
        // The second crowdfunding row holds the third and fourth goods in order, showing that
        // pairs are cut from the front of the list.
        GoodsItem pair = (GoodsItem) items.get(5);
        assertEquals(Arrays.asList(3, "f", "g"), Arrays.asList(pair.getListIndex(),
                pair.getGoodsList().get(0).getName(), pair.getGoodsList().get(1).getName()));
        assertEquals("限时购", ((TimelineItem) items.get(10)).getTitle());
    }

    @Test
    public void malformedSectionsGiveNoRows() {
        // Six floors: an unknown type, a missing type, a triple picture with only two pictures,
        // crowdfunding with a single good, a spike without its data, and an END floor.
        List<Section> sections = new Gson().fromJson("[{\"type\":\"NO_SUCH_FLOOR\"},{\"floorId\":\"x\"},"
                + "{\"type\":\"TRIPLE_PICTURE\",\"pictures\":[{},{}]},{\"type\":\"DOUBLE_CROWDFUNDING\",\"goodsList\":[{}]},"
                + "{\"type\":\"TIMED_SPIKE\"},{\"type\":\"END\"}]", new TypeToken<List<Section>>() {
        }.getType());
        // Each malformed or incomplete floor is dropped silently, so none of them yields a row.
        assertTrue(SectionConverter.convert(sections).isEmpty());
    }

    @Test
    public void loaderHandsOutTenMoreRowsEachTime() {
        // 23 rows is not a multiple of ten, so the last page is a short one.
        List<Item> all = new ArrayList<>();
        for (int i = 0; i < 23; i++) {
            all.add(new Item());
        }
        ItemListLoader loader = new ItemListLoader(all);
        // Each call returns the whole prefix loaded so far, not just the newest ten.
        assertEquals(10, loader.loadNext().size());
        assertFalse(loader.isFinished());
        // The second call returns 20 rows, the first ten plus the next ten.
        assertEquals(20, loader.loadNext().size());
        List<Item> last = loader.loadNext();
        // The third call returns all 23 rows and marks the loader finished.
        assertEquals(all, last);
        assertTrue(loader.isFinished());
        // An empty source gives an empty first page.
        assertTrue(new ItemListLoader(new ArrayList<>()).loadNext().isEmpty());
    }

    @Test
    public void diffLeavesOutTheEndRowKeepsLoadedRowsAndRebindsReloadedOnes() {
        Item a = new Item();
        a.setFloorId("1");
        Item b = new Item();
        b.setFloorId("2");
        // Old [a, End] against new [a, b] yields only an insert at position 1. The end row is left
        // out of the old list, and the identical row a is kept.
        assertEquals(Arrays.asList("insert 1+1"), diff(Arrays.asList(a, new EndItem()), Arrays.asList(a, b)));
        Item reloaded = new Item();
        reloaded.setFloorId("1");
        // b is removed at position 1, with no removal for the end row. A fresh object with a's
        // floorId counts as the same row, but it is reported changed so it is bound again.
        assertEquals(Arrays.asList("remove 1+1", "change 0"), diff(Arrays.asList(a, b, new EndItem()), Arrays.asList(reloaded)));
    }

    /**
     * Runs `ItemDiffCallback` through `DiffUtil` and records each adapter update as a short
     * string, so whole update sequences can be compared.
     */
    private static List<String> diff(List<Item> oldItems, List<Item> newItems) {
        List<String> updates = new ArrayList<>();
        // Move detection is off, so a reordered row shows up as a removal plus an insertion, not
        // as "move".
        DiffUtil.calculateDiff(new ItemDiffCallback(oldItems, newItems), false).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                updates.add("insert " + position + "+" + count);
            }

            @Override
            public void onRemoved(int position, int count) {
                updates.add("remove " + position + "+" + count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                updates.add("move");
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                updates.add("change " + position);
            }
        });
        return updates;
    }
}
