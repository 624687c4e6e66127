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
    private String roleLevel;
    private String pointValue;
    private String combatValue;

    static {
        //注册本类的native方法
        NativeLoader.load(64);
    }

    public UserGameInfo() {
    }

    public native String getRoleId();

    public native void setRoleId(String roleId);

    public native String getRoleName();

    public native void setRoleName(String roleName);

    public native String getAreaId();

    public native void setAreaId(String areaId);

    public native String getAreaName();

    public native void setAreaName(String areaName);

    public native String getChapter();

    public native void setChapter(String Chapter);

    public native String getRoleLevel();

    public native void setRoleLevel(String roleLevel);

    public native String getPointValue();

    public native void setPointValue(String pointValue);

    public native String getCombatValue();

    public native void setCombatValue(String combatValue);

}
