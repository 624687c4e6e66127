/*
 * Holds a user's id and name, either passed directly or read from JSON, plus the JSON text when
 * built from JSON. The JSON constructors look up both keys through StringDecoder1.decode and fall
 * back to an empty string when a key is missing. The String constructor catches parse errors; the
 * JSONObject constructor does not guard against null.
 */
package com.hn.union.hnu.spg.model;

import com.analytics.events.StringDecoder1;
import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import org.json.JSONObject;

/**
 * 用户信息
 */

public class UserInfo {

    private String userId;
    private String userName;
    private String jsonString;

    static {
        //注册本类的native方法
        NativeLoader.load(22);
    }

    public UserInfo() {}

    /**
     * @param userId 用户id
     * @param userName 用户名
     */
    public UserInfo(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * @param param json对象
     */
    public UserInfo(JSONObject param) {
        // A null param throws here before any field is set; the stored text is the re-serialised
        // object, not the caller's original string.
        this.jsonString = param.toString();
        // An absent key gives an empty string rather than null, unlike the model classes that use
        // a null fallback.
        this.userId = param.optString(StringDecoder1.decode(new byte[]{}, new byte[]{}), "");
        this.userName = param.optString(StringDecoder1.decode(new byte[]{}, new byte[]{}), "");

    }

    /**
     * @param param json字符串
     */
    public UserInfo(String param) {
        // On a parse failure the exception is printed and all three fields stay null, because
        // jsonString is assigned only after parsing succeeds.
        try {
            JSONObject jsonObject = new JSONObject(param);
            // Keeps the caller's exact text, unlike the JSONObject constructor, which stores
            // param.toString().
            this.jsonString = param;

            this.userId = jsonObject.optString(StringDecoder1.decode(new byte[]{}, new byte[]{}), "");
            this.userName = jsonObject.optString(StringDecoder1.decode(new byte[]{}, new byte[]{}), "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", userName=" + userName + ", jsonString=" + jsonString + "}";
    }
}
