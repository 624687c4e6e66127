/*
 * Builds a vertical layout whose first child is a shared ad container and whose other children are
 * buttons. Each button makes one call into the ad SDK, the static pay agent or the key-control
 * tool, and prints every callback through say. Ad buttons go through showAd, which creates a
 * scenario ad and shows it in that container. Each lifecycle method calls super first, then the ad
 * SDK, then the pay agent, so both see the same events in the same order.
 */
package com.hn.union.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hn.union.ad.sdk.api.HNAdEntry;
import com.hn.union.ad.sdk.api.HNEventReportEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNEventReportListener;
import com.hn.union.ad.sdk.pri.core.HNSplashAd;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.hn.union.hnu.spg.tool.KeyControlTool;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * The example game: it hands its lifecycle to the ad SDK and the pay plug-in, and has a button for each
 * job a player or the game starts; each prints what the game gets back.
 */
public class GameActivity extends Activity {
    /**
     * Created in onCreate and added to the layout before any button, so every ad scenario draws
     * into this one view above the buttons.
     */
    private FrameLayout adContainer;

    /**
     * Package-visible so other classes of the example can print into the same stream, and every
     * line starts with [game].
     */
    static void say(String text) {
        System.out.println("[game] " + text);
    }

    /**
     * Buttons stack top to bottom in the order this is called, and a click runs the given job with
     * no arguments.
     */
    private void button(LinearLayout layout, String text, Runnable job) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> job.run());
        layout.addView(button);
    }

    /** Shows an ad scenario as the ad SDK does: its ad unit in a container, with a listener. */
    private void showAd(final String scenario) {
        // The scenario name picks the ad unit, and show marks the wrapper as showing until the ad
        // is dismissed or fails.
        final HNSplashAd ad = HNAdEntry.createScenarioAd(scenario);
        ad.show(this, adContainer, new IHNAdListener() {
            public void onAdReady() {
                say(scenario + ": ready");
                // Names are compared exactly. A feed ad is made visible only once it is ready, and
                // a reward ad is shown again from inside onAdReady with this same listener, so its
                // later events print under the same scenario name.
                if (scenario.equals("feed"))
                    ad.getAd().setVisibility(true);
                else if (scenario.equals("reward"))
                    ad.show(GameActivity.this, adContainer, this);
            }

            public void onAdShow() {
                say(scenario + ": shown");
            }

            public void onAdClick() {
                say(scenario + ": clicked");
            }

            public void onAdReward() {
                say(scenario + ": reward");
            }

            public void onAdDismissed() {
                say(scenario + ": dismissed");
            }

            // The error prints through HNAdError.toString, for example HNAdError{code=-1,
            // message=timeout} when only a message was given.
            public void onAdFailed(HNAdError error) {
                say(scenario + ": failed " + error);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The container spans the full width and wraps its height, so its height follows whatever
        // the ad puts into it.
        adContainer = new FrameLayout(this);
        adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(adContainer);
        // The scenario names passed here differ from some button labels (fullvideo, reward, feed),
        // and showAd matches reward and feed against exactly these strings.
        button(layout, "banner", () -> showAd("banner"));
        button(layout, "interstitial", () -> showAd("interstitial"));
        button(layout, "full video", () -> showAd("fullvideo"));
        button(layout, "reward video", () -> showAd("reward"));
        button(layout, "feed", () -> showAd("feed"));
        // Sign-in results come back through the listener, and a logout reports an int reason that
        // is printed as is.
        button(layout, "sign in", () -> ExampleApp.payAgent.login(this, new IHNELoginResultListener() {
            public void onSuccess(UserInfo userInfo) {
                say("signed in as " + userInfo.getUserName() + " (" + userInfo.getUserId() + ")");
            }

            public void onCancel() {
                say("sign-in cancelled");
            }

            public void onLogout(int reason) {
                say("logged out " + reason);
            }
        }));
        // The pay info is parsed from a JSON string with pay code, product name, price as text and
        // the game's order id, so every tap sends order-1 again.
        button(layout, "pay", () -> ExampleApp.payAgent.pay(this,
                new DetailedPayInfo("{\"payCode\":\"gems60\",\"productName\":\"60 gems\",\"productPrice\":\"6.00\",\"cpOrderId\":\"order-1\"}"),
                new IHNEPayResultListener() {
                    public void onSuccess(PaymentResultInfo resultInfo) {
                        say("paid " + resultInfo);
                    }

                    public void onFailure(int code, String errorInfo) {
                        say("pay failed, code " + code + ": " + errorInfo);
                    }
                }));
        // The lambda is the IMissingRewardResultListener and prints whatever payment result it is
        // handed.
        button(layout, "missed orders", () -> ExampleApp.payAgent.checkMissingOrders(this, info -> say("missed order delivered " + info)));
        button(layout, "quit", () -> ExampleApp.payAgent.quit(this, new IHNQuitResultListener() {
            public void onConfirm() {
                say("exit confirmed");
            }

            public void onCancel() {
                say("exit cancelled");
            }
        }));
        // Event data goes in as key and value pairs, all strings: level 3, coins 120, time 95.
        button(layout, "event report", () -> HNEventReportEntry.setEventReportData(this, "level", "3", "coins", "120", "time", "95", new IHNEventReportListener() {
            public void onSuccess() {
                say("event report: accepted");
            }

            public void onFail(String msg) {
                say("event report: failed " + msg);
            }
        }));
        // Asks for two keys, passed as a mutable ArrayList built from the fixed-size Arrays.asList
        // list.
        button(layout, "key control", () -> KeyControlTool.keyControl(this, new ArrayList<>(Arrays.asList("double_coins", "no_ads")), new IHNKeyControlResultListener() {
            public void onSuccess(JSONObject result) {
                say("key control: " + result);
            }

            public void onFailure(String errorInfo) {
                say("key control failed: " + errorInfo);
            }
        }));
        // The layout is set before the SDK hooks run, so the ad SDK and the pay agent get an
        // activity that already has its ad container.
        setContentView(layout);
        HNAdEntry.onActivityCreate(this);
        ExampleApp.payAgent.onMainActivityCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        HNAdEntry.onStart(this);
        ExampleApp.payAgent.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HNAdEntry.onResume(this);
        ExampleApp.payAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HNAdEntry.onPause(this);
        ExampleApp.payAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        HNAdEntry.onStop(this);
        ExampleApp.payAgent.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HNAdEntry.onDestroy(this);
        ExampleApp.payAgent.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HNAdEntry.onNewIntent(this, intent);
        ExampleApp.payAgent.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HNAdEntry.onActivityResult(this, requestCode, resultCode, data);
        ExampleApp.payAgent.onActivityResult(this, requestCode, resultCode, data);
    }
}
