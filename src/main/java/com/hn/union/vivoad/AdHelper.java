/*
 * Maps ad-kind names to ad units and manages the expand list. parseExpand keeps only entries whose
 * kind yields an ad unit, selectTargetName picks the kind to try next by fewest shows, and
 * selectPosId finds that kind's position id. Kinds match by exact enum name, so lower-case names
 * are dropped. It also logs reports and supplies two fixed delays.
 */
package com.hn.union.vivoad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告单元的共用部分：广告类型、替换广告列表（expand）的解析与选择、上报和默认延时
 * expand列表是JSON数组，每项为 {"kind": 广告类型名, "posId": 广告位id}；没有广告单元的类型不进列表
 */
public class AdHelper {
    /**
     * NATIVE and FLOAT_ICON have no unit in createAd, and EXPAND builds a Feed.
     */
    public enum AdKind {BANNER, SPLASH, INTERSTITIAL, FULL_VIDEO, REWARD_VIDEO, NATIVE, FLOAT_ICON, EXPAND}

    /**
     * True only for a JSON array; a JSON object string gives false.
     */
    public static boolean isValidJson(String value) {
        try {
            new JSONArray(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static List<JSONObject> parseExpand(String value) {
        List<JSONObject> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // createAd is called only to test the kind, so a unit is built and dropped for
                // each entry.
                if (item != null && createAd(item.optString("kind")) != null)
                    list.add(item);
            }
        } catch (Exception e) {
            // A string that does not parse as an array prints its stack trace and yields an empty
            // list.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 选下一个要试的广告：不在tried里的类型中展示次数最少的，次数相同时取列表里靠前的；没有时为null
     */
    public static String selectTargetName(List expandList, Map<String, String> showCounts, String tried) {
        String target = null;
        long fewest = Long.MAX_VALUE;
        for (Object o : expandList) {
            String kind = ((JSONObject) o).optString("kind");
            // tried is one string checked with contains, so a kind is skipped if its name appears
            // anywhere in it: BANNER is skipped when tried is "BANNER,SPLASH".
            if (tried != null && tried.contains(kind))
                continue;
            long count = 0;
            // A missing or non-numeric count is treated as zero.
            if (showCounts != null && showCounts.get(kind) != null) {
                try {
                    count = Long.parseLong(showCounts.get(kind));
                } catch (NumberFormatException e) {
                    count = 0;
                }
            }
            // Strict less-than keeps the earlier entry on a tie. For example, with list [BANNER,
            // INTERSTITIAL, SPLASH] and counts {BANNER:"2", INTERSTITIAL:"0"}, SPLASH also counts
            // 0, so INTERSTITIAL wins.
            if (count < fewest) {
                fewest = count;
                target = kind;
            }
        }
        return target;
    }

    /**
     * Gives the first matching entry's posId, an empty string if that entry has none, and null if
     * no entry matches; kind must be non-null.
     */
    public static String selectPosId(List expandList, String kind) {
        for (Object o : expandList) {
            if (kind.equals(((JSONObject) o).optString("kind")))
                return ((JSONObject) o).optString("posId");
        }
        return null;
    }

    /**
     * 按类型名创建广告单元，未知或没有广告单元的类型为null
     */
    public static IHNAd createAd(String kind) {
        AdKind adKind;
        try {
            // valueOf is case-sensitive, and an unknown name becomes null. kind must not be null;
            // parseExpand passes optString, which gives "" for a missing kind, so that entry is
            // dropped.
            adKind = AdKind.valueOf(kind);
        } catch (IllegalArgumentException e) {
            return null;
        }
        switch (adKind) {
            case BANNER:
                return new Banner();
            case SPLASH:
                return new Splash();
            case INTERSTITIAL:
                return new Interstitial();
            case FULL_VIDEO:
                return new FullVideo();
            case REWARD_VIDEO:
                return new RewardVideo();
            case EXPAND:
                return new Feed();
            default:
                return null;
        }
    }

    /**
     * Only logs the kind, the posId and whether the event was a click or a show.
     */
    public static void report(AdKind kind, String posId, boolean click) {
        Ut.logI("report " + kind.name() + " " + posId + (click ? " click" : " show"));
    }

    /** 插屏加载完成到展示的默认延时（毫秒） */
    public static int defaultDelay() {
        return 500;
    }

    /** 激励视频展示前的默认等待（毫秒） */
    public static int defaultTimeout() {
        return 200;
    }
}
