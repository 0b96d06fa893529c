/*
 * Builds MainActivity from the package's launcher intent, takes it through setup and prints one
 * line, whether it finished and which activity it started, instead of asserting anything. The
 * outcome is read from the activity and from the shadow application's record of started
 * activities.
 */
package com.jalnedor.sinochat;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does on a fresh install, with nobody signed in, and prints which
 * screen is then shown. Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        // The launch intent comes from the package manager, so the manifest's launcher entry
        // decides what opens.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Null when setup started no activity; the printed line then ends after the finished or
        // shown part.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("Launched " + main.getClass().getSimpleName()
                + (main.isFinishing() ? ", which finished" : ", which is shown")
                + (next == null ? "" : "; started " + next.getComponent().getShortClassName()));
    }
}
