/*
 * Walks the whole app inside Robolectric breadth-first: a queue starts with the launch intent,
 * each intent is built into its activity with setup(), the main looper is advanced three seconds
 * so posted work can run, and the texts of the window and any showing dialog are printed. Every
 * activity that step started is then queued behind the rest, and the walk ends once a screen
 * starts nothing new.
 */
package com.lantatix.fblikes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start, with Robolectric as its host: it starts the manifest's launcher activity, lets
 * the delay and the fetch run, builds each activity that was started, in turn, and prints each
 * screen. README's start command runs it; a plain mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs AsyncTask bodies on the calling thread, so background work finishes inside the
        // looper idle below instead of needing its own thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Deque<Intent> queue = new ArrayDeque<>();
        queue.add(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (!queue.isEmpty()) {
            Intent intent = queue.poll();
            // The intent's component names the class; asSubclass throws ClassCastException if that
            // class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Three seconds of looper time lets work posted with a delay of up to 3 s run before
            // the screen is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            System.out.println("== " + type.getSimpleName());
            print(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog still showing is printed; a dismissed one may stay the latest but is
            // skipped.
            if (dialog != null && dialog.isShowing()) {
                print(dialog.getWindow().getDecorView());
            }
            // The latest start comes first: stack them back into the order they were started in.
            Deque<Intent> started = new ArrayDeque<>();
            // getNextStartedActivity hands back the newest start first: starts A, B, C come out as
            // C, B, A, and push puts each at the head, leaving A, B, C.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.push(next);
            }
            queue.addAll(started);
        }
    }

    /**
     * Depth-first over the view tree, printing each non-empty TextView text indented three spaces;
     * Buttons and EditTexts are TextViews too, but an EditText's hint is not its text, so an empty
     * input prints nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
