package com.hn.union.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.server.SdkServer;

import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the example game under Robolectric, the Android host here: the SDK's server stand-in on the
 * address of the manifest, the launcher as Android starts it, then a tap on each of the game's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {
    /** Lets the game run a while: the main looper's clock and the replies of the server. */
    private static void run(int seconds) throws InterruptedException {
        // Each second is ten steps of 100 ms on the looper clock, so run(6) moves it 6 s. The 5 ms
        // real sleep per step gives the server's reply threads time to answer.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    @Test
    public void run() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The server's port comes from the manifest's server URL. A missing value makes the URL
        // constructor throw before the server starts. A URL with no explicit port gives -1.
        URL url = new URL(EPTool.getMetaDataFromApplication(app, EPTool.META_SERVER_URL, ""));
        SdkServer server = SdkServer.start(url.getPort());
        // Only double_coins is set, so key control's no_ads gets no value from this server.
        server.keyValues.put("double_coins", true);
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            GameActivity.say("start " + launch.getComponent().getClassName());
            Launcher launcher = Robolectric.buildActivity(Launcher.class, launch).setup().get();
            run(6);
            // The launcher opens the game itself after the splash, and the test reads that started
            // intent.
            Intent next = shadowOf(launcher).getNextStartedActivity();
            GameActivity.say("launcher finished: " + launcher.isFinishing() + ", opens " + next.getComponent().getClassName());
            GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
            // The first child of the content view is the vertical layout the game builds. Only its
            // buttons are tapped, in layout order; the ad container is skipped.
            ViewGroup layout = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
            for (int i = 0; i < layout.getChildCount(); i++) {
                View view = layout.getChildAt(i);
                if (view instanceof Button) {
                    GameActivity.say("tap " + ((Button) view).getText());
                    view.performClick();
                    run(7);
                }
            }
        } finally {
            // Stopped in finally, so the port is freed even when the run fails.
            server.stop();
        }
    }
}
