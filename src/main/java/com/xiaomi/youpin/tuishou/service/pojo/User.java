/*
 * Gson fills the private fields from the server's JSON; with no setters, absent keys leave the
 * strings null and level 0.
 */
package com.xiaomi.youpin.tuishou.service.pojo;

/**
 * The signed-in user as the server describes it.
 */
public class User {
    private String nickName;
    private String icon;
    private String inviteCode;
    private int level;

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getLevel() {
        return level;
    }
}
