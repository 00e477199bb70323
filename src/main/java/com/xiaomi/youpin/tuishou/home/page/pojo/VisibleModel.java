package com.xiaomi.youpin.tuishou.home.page.pojo;

import java.util.List;

/**
 * The exposure data of one floor, carried in its row view's tag.
 */
public class VisibleModel {

    private String floorId;
    private String name;
    private List<Pit> visiblePits;

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Pit> getVisiblePits() {
        return visiblePits;
    }

    public void setVisiblePits(List<Pit> visiblePits) {
        this.visiblePits = visiblePits;
    }
}
