package com.vivo.mobilead.model;

/*
 * Stand-in for the ad service's SDK, which is not part of this project: it serves no real ads.
 * A load answers ready, or failed for an empty position id; a show answers shown.
 */
public abstract class VCustomController {
    public abstract boolean isCanUsePhoneState();

    public abstract String getImei();

    public abstract boolean isCanUseLocation();

    public abstract VLocation getLocation();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanPersonalRecommend();
}
