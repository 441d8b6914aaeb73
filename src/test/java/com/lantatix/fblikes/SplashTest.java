/*
 * Runs Splash against a ConfigServer on a free loopback port, with the URL passed through the
 * config.url system property, AsyncTasks run inline and the main looper advanced three seconds. It
 * checks that a config list starts one MainActivity per element with every key forwarded, that a
 * config without the list or an unreachable server shows an Error Network progress dialog and
 * starts nothing, and that leaving before the delay ends fetches nothing. KEYS is also read by
 * MainActivityTest.
 */
package com.lantatix.fblikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import configserver.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /** The keys of one config element; Splash sends each on with an "x" behind it. */
    static final String[] KEYS = {"pg1text1", "pg1text2", "btnRate", "sorrytext", "buttongenerate", "pg2text1",
            "pckg1", "pckg2", "pckg3", "pckg4", "textinput1", "textinput2", "textinput3", "textinput4"};

    /**
     * A fresh folder for each test, deleted after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearUrl() {
        // Clears the property so one test's URL cannot reach the next test run in the same JVM.
        System.clearProperty("config.url");
    }

    /** Starts Splash with its config at url and lets the 3 s delay and the fetch run. */
    private static void runSplash(String url) {
        System.setProperty("config.url", url);
        // The property is set before the activity is created and the executor is overridden before
        // the delay ends, so the fetch runs inline during idleFor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupActivity(Splash.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void startsOneMainActivityPerConfigElementWithItsTexts() throws Exception {
        JSONArray elements = new JSONArray();
        for (int i = 0; i < 2; i++) {
            JSONObject element = new JSONObject();
            for (String key : KEYS) {
                // Values are the key plus the element index, so pckg3 in element 1 is pckg31, and
                // each started intent can be matched to its element.
                element.put(key, key + i);
            }
            elements.put(element);
        }
        // The list sits under the key bougassa in flikeb.json, which the server serves at
        // /flikeb.json.
        Files.writeString(folder.newFile("flikeb.json").toPath(), new JSONObject().put("bougassa", elements).toString());
        HttpServer server = ConfigServer.start(0, folder.getRoot().toPath());
        try {
            runSplash("http://localhost:" + server.getAddress().getPort() + "/flikeb.json");
        } finally {
            // Stopped in finally so a failing run still frees the port; the fetch has already run
            // inline by then.
            server.stop(0);
        }

        // Element 1 was started last, so its intent is checked before element 0's.
        for (int i = 1; i >= 0; i--) { // the latest start comes first
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            for (String key : KEYS) {
                assertEquals(key + i, started.getStringExtra(key + "x"));
            }
        }
        // Two elements give exactly two starts.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void saysErrorNetworkAndStartsNothingWhenTheConfigHasNoListOrTheServerIsDown() throws Exception {
        // An object without the bougassa list.
        Files.writeString(folder.newFile("flikeb.json").toPath(), "{}");
        HttpServer server = ConfigServer.start(0, folder.getRoot().toPath());
        String url = "http://localhost:" + server.getAddress().getPort() + "/flikeb.json";
        // server.stop(0) after the first run closes the port, so the second run's fetch cannot
        // connect and must give the same dialog and no start.
        for (int run = 0; run < 2; run++) { // the second run finds the port closed
            runSplash(url);
            server.stop(0);

            // The cast fails if the latest dialog is not a ProgressDialog.
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Error Network", shadowOf(dialog).getMessage());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void fetchesNothingWhenLeftWithinTheDelay() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The activity is torn down before idleFor advances the clock, so any step posted with the
        // delay must not bring up a dialog.
        Robolectric.buildActivity(Splash.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
