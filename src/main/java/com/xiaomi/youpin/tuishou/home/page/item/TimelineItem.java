/*
 * Timeline entry that holds a title, a date string, a timestamp, the current Round and the full
 * list of Rounds, and is shown with the TIMELINE view type. It subclasses TitleBarItem but
 * overrides getTitle and setTitle, so reads and writes through these methods use only this class's
 * own title field.
 */
package com.xiaomi.youpin.tuishou.home.page.item;

import com.xiaomi.youpin.tuishou.home.page.pojo.Round;
import com.xiaomi.youpin.tuishou.home.page.view.ItemViewType;

import java.util.List;

public class TimelineItem extends TitleBarItem {

  private String title;
  private String date;

  /**
   * Held as a separate reference from rounds, and nothing here ties the two together.
   */
  private Round currentRound;

  private List <Round> rounds;

  private Long timestamp;

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public Round getCurrentRound() {
    return currentRound;
  }

  public void setCurrentRound(Round currentRound) {
    this.currentRound = currentRound;
  }

  public List <Round> getRounds() {
    return rounds;
  }

  public void setRounds(List <Round> rounds) {
    this.rounds = rounds;
  }

  public Long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Long timestamp) {
    this.timestamp = timestamp;
  }

  @Override
  public ItemViewType getViewType() {
    return ItemViewType.TIMELINE;
  }
}
