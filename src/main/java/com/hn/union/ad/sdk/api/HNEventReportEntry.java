/*
 * Posts six caller-supplied strings to the SDK server's /eventReport endpoint and turns the reply
 * into a success or failure callback on the listener.
 */
package com.hn.union.ad.sdk.api;

import android.content.Context;

import com.hn.union.ad.sdk.platform.IHNEventReportListener;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.NetTool;
import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class HNEventReportEntry {

    static {
        NativeInit.registerNatives(205);
    }

    /**
     * 把六个值作为JSON数组values发给SDK服务器，应答code为0时成功
     */
    public static void setEventReportData(Context context, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, final IHNEventReportListener listener) {
        // The base URL comes from the application meta-data key EPTool.META_SERVER_URL.
        final String url = EPTool.getMetaDataFromApplication(context, EPTool.META_SERVER_URL, "") + "/eventReport";
        // Example: the arguments a to f produce the body {"values":["a","b","c","d","e","f"]}.
        JSONArray values = new JSONArray(Arrays.asList(paramString1, paramString2, paramString3, paramString4, paramString5, paramString6));
        NetTool.postCommon(url, "{\"values\":" + values + "}", result -> {
            try {
                // Success requires the reply to parse as JSON with integer code 0. Anything else
                // goes to onFail, including a parse error, a missing code or a null reply.
                if (new JSONObject(result).getInt("code") == 0) {
                    listener.onSuccess();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The failure message is the raw reply text, or a note naming the URL when there was
            // no reply.
            listener.onFail(result == null ? "no reply from " + url : result);
        });
    }

}
