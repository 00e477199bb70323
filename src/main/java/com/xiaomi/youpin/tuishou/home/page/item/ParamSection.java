package com.xiaomi.youpin.tuishou.home.page.item;

/**
 * Plain data holder. It does not extend Item, so it has no view type and cannot be placed in the
 * page list directly.
 */
public class ParamSection {

  /**
   * Boxed Long: stays null when unset, unlike the boolean fields below.
   */
  private Long sectionId;
  private String title;
  private String subtitle;
  private String iconUrl;
  private String linkUrl;
  private String actionText;
  /**
   * Primitive flag: defaults to false when never set, so "unset" and "false" cannot be told apart.
   */
  private boolean showMore;
  private boolean highlighted;
  /**
   * Plain text fields: any of these may be null until set; nothing here checks them.
   */
  private String tag;
  private String description;
  /**
   * Stored as given. No parsing or format check happens in this class, so callers must parse it
   * and handle bad values.
   */
  private String colorHex;
  private String footerText;
  private String moreUrl;
  /**
   * Both times are boxed and may be null. No order between start and end is enforced here.
   */
  private Long startTime;
  private Long endTime;

  /**
   * 获取 section id.
   *
   * @return sectionId section id
   */
  public Long getSectionId() {
    return sectionId;
  }

  /**
   * 设置 section id.
   *
   * @param sectionId section id
   */
  public void setSectionId(Long sectionId) {
    this.sectionId = sectionId;
  }

  /**
   * 获取 title.
   *
   * @return title title
   */
  public String getTitle() {
    return title;
  }

  /**
   * 设置 title.
   *
   * @param title title
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * 获取 subtitle.
   *
   * @return subtitle subtitle
   */
  public String getSubtitle() {
    return subtitle;
  }

  /**
   * 设置 subtitle.
   *
   * @param subtitle subtitle
   */
  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  /**
   * 获取 icon url.
   *
   * @return iconUrl icon url
   */
  public String getIconUrl() {
    return iconUrl;
  }

  /**
   * 设置 icon url.
   *
   * @param iconUrl icon url
   */
  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  /**
   * 获取 link url.
   *
   * @return linkUrl link url
   */
  public String getLinkUrl() {
    return linkUrl;
  }

  /**
   * 设置 link url.
   *
   * @param linkUrl link url
   */
  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
  }

  /**
   * 获取 action text.
   *
   * @return actionText action text
   */
  public String getActionText() {
    return actionText;
  }

  /**
   * 设置 action text.
   *
   * @param actionText action text
   */
  public void setActionText(String actionText) {
    this.actionText = actionText;
  }

  /**
   * 获取 show more.
   *
   * @return showMore show more
   */
  public boolean getShowMore() {
    return showMore;
  }

  /**
   * 设置 show more.
   *
   * @param showMore show more
   */
  public void setShowMore(boolean showMore) {
    this.showMore = showMore;
  }

  /**
   * 获取 highlighted.
   *
   * @return highlighted highlighted
   */
  public boolean getHighlighted() {
    return highlighted;
  }

  /**
   * 设置 highlighted.
   *
   * @param highlighted highlighted
   */
  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
  }

  /**
   * 获取 tag.
   *
   * @return tag tag
   */
  public String getTag() {
    return tag;
  }

  /**
   * 设置 tag.
   *
   * @param tag tag
   */
  public void setTag(String tag) {
    this.tag = tag;
  }

  /**
   * 获取 description.
   *
   * @return description description
   */
  public String getDescription() {
    return description;
  }

  /**
   * 设置 description.
   *
   * @param description description
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * 获取 color hex.
   *
   * @return colorHex color hex
   */
  public String getColorHex() {
    return colorHex;
  }

  /**
   * 设置 color hex.
   *
   * @param colorHex color hex
   */
  public void setColorHex(String colorHex) {
    this.colorHex = colorHex;
  }

  /**
   * 获取 footer text.
   *
   * @return footerText footer text
   */
  public String getFooterText() {
    return footerText;
  }

  /**
   * 设置 footer text.
   *
   * @param footerText footer text
   */
  public void setFooterText(String footerText) {
    this.footerText = footerText;
  }

  /**
   * 获取 more url.
   *
   * @return moreUrl more url
   */
  public String getMoreUrl() {
    return moreUrl;
  }

  /**
   * 设置 more url.
   *
   * @param moreUrl more url
   */
  public void setMoreUrl(String moreUrl) {
    this.moreUrl = moreUrl;
  }

  /**
   * 获取 start time.
   *
   * @return startTime start time
   */
  public Long getStartTime() {
    return startTime;
  }

  /**
   * 设置 start time.
   *
   * @param startTime start time
   */
  public void setStartTime(Long startTime) {
    this.startTime = startTime;
  }

  /**
   * 获取 end time.
   *
   * @return endTime end time
   */
  public Long getEndTime() {
    return endTime;
  }

  /**
   * 设置 end time.
   *
   * @param endTime end time
   */
  public void setEndTime(Long endTime) {
    this.endTime = endTime;
  }
}
