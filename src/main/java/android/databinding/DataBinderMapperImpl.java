/*
 * Maps Android layout resource ids and view tag strings to the binding classes built for those
 * layouts, and maps small integer ids back to their property names. getDataBinder takes a layout
 * id and an inflated root view, checks that the view's tag names the same layout, and builds the
 * matching binding. getLayoutId goes the other way, from a tag string to a layout id.
 * convertBrIdToString looks ids up in a fixed name table. No fields are read or written; the only
 * shared state is the static name array in the nested class, which none of the methods change.
 */
package android.databinding;

import android.view.View;

import com.xiaomi.jr.databinding.BannerListBinding;
import com.xiaomi.jr.databinding.DialogTargetBinding;
import com.xiaomi.jr.databinding.FragmentFlowBinding;
import com.xiaomi.jr.databinding.HorListBinding;
import com.xiaomi.jr.databinding.IconBarBinding;
import com.xiaomi.jr.databinding.Item1LineBinding;
import com.xiaomi.jr.databinding.Item3LineBinding;
import com.xiaomi.jr.databinding.Item4LineBinding;
import com.xiaomi.jr.databinding.ItemBannerBinding;
import com.xiaomi.jr.databinding.ItemBigPanelBinding;
import com.xiaomi.jr.databinding.ItemButtonBinding;
import com.xiaomi.jr.databinding.ItemCardBinding;
import com.xiaomi.jr.databinding.ItemGroupStubBinding;
import com.xiaomi.jr.databinding.ItemGroupTitleBinding;
import com.xiaomi.jr.databinding.ItemHorListBinding;
import com.xiaomi.jr.databinding.ItemIconBinding;
import com.xiaomi.jr.databinding.ItemNoticeBinding;
import com.xiaomi.jr.databinding.ItemPanelBinding;
import com.xiaomi.jr.databinding.ItemSmallCardBinding;
import com.xiaomi.jr.databinding.MifiSettingsActivityBinding;
import com.xiaomi.jr.databinding.SplashScreenBinding;
import com.xiaomi.jr.databinding.UserNoticeBinding;
import com.xiaomi.jr.databinding.ViewAutoScrollBannersBinding;
import com.xiaomi.youpin.app_sdk.R;

/**
 * Each of the 23 layouts appears in two places: a case in getDataBinder and a tag case in
 * getLayoutId. When adding or renaming a layout, update both, or one lookup direction will not
 * find it.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  
  public DataBinderMapperImpl() {
  }
  
  /**
   * Needs a view whose tag was set to the layout's tag string; the tag check guards against
   * binding a view inflated from a different layout. It returns null when layoutId matches none of
   * the cases. It throws when the id matches but the tag is absent or wrong, so callers can tell
   * "not handled here" from "malformed view".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Every case below follows one pattern. It reads the view tag, fails on null, compares against
    // "layout/<name>_0" and builds the binding, or throws IllegalArgumentException with the tag it
    // got. Example: layoutId R.layout.item_card with tag "layout/item_card_0" yields an
    // ItemCardBinding, while tag "layout/item_card_1" throws.
    switch(layoutId) {
      case  R.layout.banner_list: {
        // The tag is read as a plain Object, so a non-String tag is possible. String.equals then
        // returns false for it, and the case throws instead of failing with a cast.
        final Object tag = view.getTag();
        if(tag == null) {
          // A missing tag gets its own message, separate from a wrong tag, so a view inflated
          // without the layout's tag is easy to tell apart from a mismatch.
          throw new RuntimeException("view must have a tag");
        }
        // The literal's equals is called on the constant, not on tag, which keeps the comparison
        // free of casts. The trailing "_0" is part of the exact string and must match character
        // for character.
        if ("layout/banner_list_0".equals(tag)) {
          return new BannerListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for banner_list is invalid. Received: " + tag);
      }
      case  R.layout.dialog_target: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_target_0".equals(tag)) {
          return new DialogTargetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_target is invalid. Received: " + tag);
      }
      case  R.layout.fragment_flow: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_flow_0".equals(tag)) {
          return new FragmentFlowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flow is invalid. Received: " + tag);
      }
      case  R.layout.mifi_settings_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mifi_settings_activity_0".equals(tag)) {
          return new MifiSettingsActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mifi_settings_activity is invalid. Received: " + tag);
      }
      // This layout id comes from a different package's R class than the other cases. The tag
      // string below and the splash_screen case in getLayoutId must keep referring to that same
      // class.
      case  com.xiaomi.jr.R.layout.splash_screen: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/splash_screen_0".equals(tag)) {
          return new SplashScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for splash_screen is invalid. Received: " + tag);
      }
      case  R.layout.user_notice: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/user_notice_0".equals(tag)) {
          return new UserNoticeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_notice is invalid. Received: " + tag);
      }
      case  R.layout.view_auto_scroll_banners: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_auto_scroll_banners_0".equals(tag)) {
          return new ViewAutoScrollBannersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_auto_scroll_banners is invalid. Received: " + tag);
      }
      case  R.layout.hor_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/hor_list_0".equals(tag)) {
          return new HorListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hor_list is invalid. Received: " + tag);
      }
      case  R.layout.icon_bar: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/icon_bar_0".equals(tag)) {
          return new IconBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for icon_bar is invalid. Received: " + tag);
      }
      case  R.layout.item_1_line: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_1_line_0".equals(tag)) {
          return new Item1LineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_1_line is invalid. Received: " + tag);
      }
      case  R.layout.item_3_line: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_3_line_0".equals(tag)) {
          return new Item3LineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_3_line is invalid. Received: " + tag);
      }
      case  R.layout.item_4_line: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_4_line_0".equals(tag)) {
          return new Item4LineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_4_line is invalid. Received: " + tag);
      }
      case  R.layout.item_banner: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_banner_0".equals(tag)) {
          return new ItemBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
      }
      case  R.layout.item_big_panel: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_big_panel_0".equals(tag)) {
          return new ItemBigPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_big_panel is invalid. Received: " + tag);
      }
      case  R.layout.item_button: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_button_0".equals(tag)) {
          return new ItemButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_button is invalid. Received: " + tag);
      }
      case  R.layout.item_card: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_card_0".equals(tag)) {
          return new ItemCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_card is invalid. Received: " + tag);
      }
      case  R.layout.item_group_stub: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_group_stub_0".equals(tag)) {
          return new ItemGroupStubBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_group_stub is invalid. Received: " + tag);
      }
      case  R.layout.item_group_title: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_group_title_0".equals(tag)) {
          return new ItemGroupTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_group_title is invalid. Received: " + tag);
      }
      case  R.layout.item_hor_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_hor_list_0".equals(tag)) {
          return new ItemHorListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hor_list is invalid. Received: " + tag);
      }
      case  R.layout.item_icon: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_icon_0".equals(tag)) {
          return new ItemIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_icon is invalid. Received: " + tag);
      }
      case  R.layout.item_notice: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_notice_0".equals(tag)) {
          return new ItemNoticeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
      }
      case  R.layout.item_panel: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_panel_0".equals(tag)) {
          return new ItemPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_panel is invalid. Received: " + tag);
      }
      case  R.layout.item_small_card: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_small_card_0".equals(tag)) {
          return new ItemSmallCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_small_card is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matched no case above. A null here means this mapper does not
    // handle the layout, not that the view was invalid.
    return null;
  }

  /**
   * The overload for a layout whose bindings span several root views always returns null. None of
   * the layouts listed here are handled through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] view, int layoutId) {
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder. It turns "layout/<name>_0" into that layout's
   * resource id so a caller holding only a tag can find which case to use. Example:
   * "layout/icon_bar_0" returns R.layout.icon_bar. Null, an empty string, or any tag not listed,
   * such as "layout/icon_bar_1", returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Switching on a null String would throw NullPointerException, so null is handled first and
    // reported as 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The case order has no effect on the result; each tag string is distinct and maps to exactly
    // one id. When adding a layout, its string must match the literal used in getDataBinder
    // exactly.
    switch (tag) {
      case "layout/item_big_panel_0":
        return R.layout.item_big_panel;
      case "layout/mifi_settings_activity_0":
        return R.layout.mifi_settings_activity;
      case "layout/item_card_0":
        return R.layout.item_card;
      case "layout/item_icon_0":
        return R.layout.item_icon;
      case "layout/item_button_0":
        return R.layout.item_button;
      case "layout/view_auto_scroll_banners_0":
        return R.layout.view_auto_scroll_banners;
      case "layout/icon_bar_0":
        return R.layout.icon_bar;
      case "layout/fragment_flow_0":
        return R.layout.fragment_flow;
      // This tag maps to the id from the other R class, matching the splash_screen case in
      // getDataBinder.
      case "layout/splash_screen_0":
        return com.xiaomi.jr.R.layout.splash_screen;
      case "layout/item_panel_0":
        return R.layout.item_panel;
      case "layout/hor_list_0":
        return R.layout.hor_list;
      case "layout/item_3_line_0":
        return R.layout.item_3_line;
      case "layout/item_hor_list_0":
        return R.layout.item_hor_list;
      case "layout/item_group_stub_0":
        return R.layout.item_group_stub;
      case "layout/item_group_title_0":
        return R.layout.item_group_title;
      case "layout/banner_list_0":
        return R.layout.banner_list;
      case "layout/dialog_target_0":
        return R.layout.dialog_target;
      case "layout/item_small_card_0":
        return R.layout.item_small_card;
      case "layout/item_1_line_0":
        return R.layout.item_1_line;
      case "layout/user_notice_0":
        return R.layout.user_notice;
      case "layout/item_notice_0":
        return R.layout.item_notice;
      case "layout/item_4_line_0":
        return R.layout.item_4_line;
      case "layout/item_banner_0":
        return R.layout.item_banner;
      default:
        break;
    }
    // Zero is the "no layout" answer for unknown tags. Callers must treat 0 as a miss rather than
    // as a real resource id.
    return 0;
  }

  /**
   * Turns a property index into its name by direct position in InnerBrLookup.sKeys. With 44
   * entries, valid ids are 0 through 43: 0 gives "_all", 1 gives "action", and 43 gives
   * "userNotice". Any negative id or any id of 44 or more returns null instead of throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are checked because an array index outside 0..length-1 would throw
    // ArrayIndexOutOfBoundsException. Ids outside the table are reported as null.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Holds the name table in its own nested class, so the array is created only when
   * convertBrIdToString first touches InnerBrLookup, by the JVM's class initialization rules.
   */
  private static class InnerBrLookup {
    /**
     * Position is the id: inserting, removing or reordering an entry changes the name returned for
     * every later index. The entries are sorted alphabetically with "_all" at 0. The field is
     * static and not final, so the array reference could be replaced, though no code here does
     * that.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"action"
      ,"adInfo"
      ,"avatar"
      ,"banners"
      ,"bg"
      ,"blSubtitle"
      ,"blTitle"
      ,"brSubtitle"
      ,"brTitle"
      ,"data"
      ,"dataAvailableStatus"
      ,"dataEmpty"
      ,"dataLoading"
      ,"detail"
      ,"icon"
      ,"iconTarget"
      ,"icons"
      ,"id"
      ,"image"
      ,"item"
      ,"items"
      ,"left"
      ,"login"
      ,"maskSubtitle"
      ,"maskSubtitleTag"
      ,"noArrow"
      ,"notice"
      ,"presenter"
      ,"privaryData"
      ,"proChecked"
      ,"protocol"
      ,"status"
      ,"subtitle"
      ,"target"
      ,"text"
      ,"title"
      ,"tlSubtitle"
      ,"tlTitle"
      ,"trSubtitle"
      ,"url"
      ,"userId"
      ,"userName"
      ,"userNotice"};
  }
}
