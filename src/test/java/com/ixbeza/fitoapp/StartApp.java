/*
 * Launches whichever activity the manifest marks as the launcher and lets the main looper run for
 * one second of clock time so loading can finish. It then prints the screen as text: the title,
 * one line per illness row marked [*] when its star is green, and the state of the load panel.
 * Nothing is asserted; the printed output is the result.
 */
package com.ixbeza.fitoapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start, not a test: launches the app from its manifest under Robolectric and prints what the
 * main screen shows. Run with `mvn -q test -Dtest=StartApp` (-Dfirestore.data=FILE for other data).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class comes from the package manager, so changing the manifest's launcher
        // changes what starts here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // idleFor advances the looper clock by one second, so tasks posted with a delay up to that
        // point run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("== " + activity.getTitle());
        ViewGroup rows = activity.findViewById(R.id.activity_main_rv_illness);
        int green = ContextCompat.getColor(activity, R.color.green);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView name = row.findViewById(R.id.illnessName);
            if (name != null) {
                ImageView mark = row.findViewById(R.id.favorite_btn);
                // A favorite is read from the tint alone; any color other than green prints [ ].
                boolean favorite = ImageViewCompat.getImageTintList(mark).getDefaultColor() == green;
                System.out.println((favorite ? "[*] " : "[ ] ") + name.getText());
            }
        }
        // Three cases: a hidden panel means the data loaded; a shown panel with the progress bar
        // visible means it is still loading; otherwise the panel shows the error with its retry
        // label.
        if (activity.findViewById(R.id.activity_main_fl_load_data).getVisibility() != View.VISIBLE) {
            System.out.println("load panel: hidden");
        } else if (activity.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE) {
            System.out.println("load panel: loading");
        } else {
            TextView error = activity.findViewById(R.id.activity_main_error_text);
            TextView retry = activity.findViewById(R.id.activity_main_repeat_load_data);
            System.out.println("load panel: " + error.getText() + " [" + retry.getText() + "]");
        }
    }
}
