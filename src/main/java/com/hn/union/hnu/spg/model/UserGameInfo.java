/*
 * Carries the player's game-side details (role, area, chapter, level and two value fields) as a
 * mutable holder. All values are kept as text with no parsing, checks or toString, so callers fill
 * it through setters and read it back through getters; the no-argument constructor leaves every
 * field null.
 */
package com.hn.union.hnu.spg.model;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

/**
 * 用来传入游戏信息
 */
public class UserGameInfo {

    private String roleId;
    private String roleName;
    private String areaId;
    private String areaName;
    private String chapter;
    /**
     * Level, point and combat values are kept as strings, so no number format or range is enforced
     * when they are set.
     */
    private String roleLevel;
    private String pointValue;
    private String combatValue;

    static {
        //注册本类的native方法
        NativeLoader.load(64);
    }

    public UserGameInfo() {
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String Chapter) {
        this.chapter = Chapter;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getPointValue() {
        return pointValue;
    }

    public void setPointValue(String pointValue) {
        this.pointValue = pointValue;
    }

    public String getCombatValue() {
        return combatValue;
    }

    public void setCombatValue(String combatValue) {
        this.combatValue = combatValue;
    }

}
