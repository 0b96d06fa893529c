/*
 * Checks MainActivity's launch gate, back handling, lifecycle effects and EventBus handlers
 * against the in-memory auth and database stubs under Robolectric. setUp signs out, wipes the stub
 * database and resets the static flags in Nodes, because those statics and the stub singletons
 * outlive each test; tearDown takes every controller made through launch to destroyed before the
 * next test runs. signIn sets up the three inputs the gate reads: the auth user with provider and
 * verification, the local deviceId preference, and optionally the user's authorizedDeviceId node.
 * Work the stubs post runs only when the main looper is idled, which launch and read both do.
 */
package com.jalnedor.sinochat;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jalnedor.sinochat.model.BackPressedEvent;
import com.jalnedor.sinochat.model.LastSeenChatItemFromGcEvent;
import com.jalnedor.sinochat.model.MuteNotifEvent;
import com.jalnedor.sinochat.model.Nodes;
import com.jalnedor.sinochat.model.NotifiedChatItemFromGcEvent;
import com.jalnedor.sinochat.service.BootService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String UID = "u1";
    private static final String EMAIL = "ann@example.com";

    /**
     * Kept so tearDown can pause, stop and destroy every activity a test built.
     */
    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();
    private Application app;
    /**
     * Counts BackPressedEvents received while this object is registered on the default EventBus.
     */
    private int backEvents;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FirebaseAuth.getInstance().signOut();
        FirebaseDatabase.getInstance().getReference().removeValue();
        Nodes.hasNotif = false;
        Nodes.isMenuVisible = false;
        Nodes.isWebViewVisible = false;
        // Cleared so kickOffService schedules the alarm again, which
        // verifiedPasswordAccountOnItsDeviceStays checks.
        Nodes.setIsAlarmSet(false);
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    private void signIn(String provider, boolean emailVerified, String localDeviceId, String authorizedDeviceId) {
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser(UID, EMAIL, emailVerified, provider));
        // commit writes synchronously, so the deviceId is in place before the activity starts; the
        // file name is the unique_pref_key string.
        app.getSharedPreferences(app.getString(R.string.unique_pref_key), Context.MODE_PRIVATE)
                .edit().putString("deviceId", localDeviceId).commit();
        // A null authorizedDeviceId writes nothing, leaving the user record without that node.
        if (authorizedDeviceId != null) {
            user().child("authorizedDeviceId").setValue(authorizedDeviceId);
        }
    }

    private MainActivity launch(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        controllers.add(controller);
        // Runs what the stubs posted during setup, such as auth listener calls and single-value
        // reads, so their results are visible to the assertions.
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    private MainActivity launchSignedIn() {
        signIn("password", true, "dev-1", "dev-1");
        MainActivity activity = launch(null);
        assertFalse(activity.isFinishing());
        return activity;
    }

    private DatabaseReference user() {
        return FirebaseDatabase.getInstance().getReference().child("users").child(UID);
    }

    private Object read(DatabaseReference ref) {
        // A one-slot array because the anonymous listener can only write to an effectively final
        // holder.
        final Object[] value = new Object[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {}
        });
        // The listener runs only here; if nothing is stored the slot stays null and read returns
        // null.
        shadowOf(getMainLooper()).idle();
        return value[0];
    }

    private String pref(String file, String key) {
        return app.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    private String savedTab() {
        // File and key are the decimal resource ids turned into strings, not the resource texts,
        // unlike the last-email pref read with getString.
        return pref(String.valueOf(R.string.previous_view_ref), String.valueOf(R.string.previous_view));
    }

    /**
     * Login is reached only if LoginActivity was started, this activity is finishing and auth
     * holds no user.
     */
    private void assertWentToLogin(MainActivity activity) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Subscribe
    public void onBackPressedEvent(BackPressedEvent event) {
        backEvents++;
    }

    @Test
    public void signedOutLaunchGoesToLoginAndResetsTheTab() {
        // With nobody signed in, the launch must go to login and leave the saved tab as "trend".
        MainActivity activity = launch(null);

        assertWentToLogin(activity);
        assertEquals("trend", savedTab());
    }

    @Test
    public void verifiedPasswordAccountOnItsDeviceStays() {
        launchSignedIn();

        assertNull(shadowOf(app).getNextStartedActivity());
        // The alarm's PendingIntent must target BootService, and a second start of BootService is
        // expected straight away.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(BootService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(Nodes.isAlarmSet());
        assertEquals(BootService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The signed-in email is saved, and active_status under the user becomes true.
        assertEquals(EMAIL, pref(app.getString(R.string.last_email_ref), app.getString(R.string.last_email)));
        assertEquals(true, read(user().child("active_status")));
    }

    @Test
    public void unverifiedPasswordAccountGoesToLogin() {
        // A password account with an unverified email is sent back to login.
        signIn("password", false, "dev-1", "dev-1");

        assertWentToLogin(launch(null));
    }

    @Test
    public void socialAccountGoesStraightToTheDeviceCheck() {
        // The google.com provider skips the email check: unverified, it still stays and the alarm
        // is set.
        signIn("google.com", false, "dev-1", "dev-1");

        assertFalse(launch(null).isFinishing());
        assertTrue(Nodes.isAlarmSet());
    }

    @Test
    public void otherAuthorizedDeviceExpiresTheLogin() {
        // A local deviceId that differs from the stored authorizedDeviceId signs out with the
        // "Login expired." toast.
        signIn("password", true, "dev-1", "dev-2");

        assertWentToLogin(launch(null));
        assertEquals("Login expired.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyLocalDeviceIdGoesToLogin() {
        // A blank local deviceId also goes to login, but without any toast.
        signIn("password", true, " ", "dev-1");

        assertWentToLogin(launch(null));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void noUserRecordKeepsTheSession() {
        signIn("password", true, "dev-1", null);
        // Built step by step instead of with setup so the record can be removed between create and
        // start, and what start triggers finds no record; that must keep the user signed in.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        controllers.add(controller);
        // onCreate writes active_status under the user; with that gone, no record is left.
        user().removeValue();
        controller.start();
        shadowOf(getMainLooper()).idle();

        assertFalse(controller.get().isFinishing());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void notificationLaunchSavesTheTab() {
        Nodes.hasNotif = true;
        // With hasNotif set, "fromGroup" saves "trend" and opens pager page 1, while "fromChat"
        // saves "convo" and opens page 0, both already after create.
        ActivityController<MainActivity> fromGroup =
                Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("notifIntent", "fromGroup")).create();
        controllers.add(fromGroup);
        assertEquals("trend", savedTab());
        assertEquals(1, ((ViewPager) fromGroup.get().findViewById(R.id.viewpager_main)).getCurrentItem());

        ActivityController<MainActivity> fromChat =
                Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("notifIntent", "fromChat")).create();
        controllers.add(fromChat);
        assertEquals("convo", savedTab());
        assertEquals(0, ((ViewPager) fromChat.get().findViewById(R.id.viewpager_main)).getCurrentItem());
    }

    @Test
    public void foregroundClearsBadgeAndNotifications() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Seeds one shown notification and a badge of 3 so that launching visibly clears both to
        // zero.
        notifications.notify(7, new Notification());
        Nodes.badgeCount = 3;

        launch(null);

        assertEquals(0, Nodes.badgeCount);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void secondBackWithinEightSecondsExits() {
        MainActivity activity = launchSignedIn();

        // The first back press only warns with a toast and keeps the activity.
        activity.onBackPressed();
        assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A second press soon after exits.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterEightSecondsWarnsAgain() {
        MainActivity activity = launchSignedIn();

        activity.onBackPressed();
        // Eight seconds of looper time end the window, so the second press warns again and two
        // toasts have been shown in all.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        activity.onBackPressed();

        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void backWithMenuShownPostsEvent() {
        MainActivity activity = launchSignedIn();
        // With the menu shown, back must post BackPressedEvent once and neither toast nor finish.
        Nodes.isMenuVisible = true;
        EventBus.getDefault().register(this);
        try {
            activity.onBackPressed();
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals(1, backEvents);
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void backgroundClearsActiveStatusAndMutedIds() {
        MainActivity activity = launchSignedIn();
        Nodes.mutedNotifSenderIds.add("c1");

        // Stopping without destroying must set active_status to false, empty the static muted ids
        // and unregister the activity from EventBus.
        controllers.get(0).pause().stop();

        assertEquals(false, read(user().child("active_status")));
        assertTrue(Nodes.mutedNotifSenderIds.isEmpty());
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void muteAndUnmuteWriteTheMutedList() {
        launchSignedIn();

        // Muting c1 writes "muted" at mutedList/c1 under the user.
        EventBus.getDefault().post(new MuteNotifEvent(true, "c1"));
        shadowOf(getMainLooper()).idle();
        assertEquals("muted", read(user().child("mutedList").child("c1")));

        // Seeds the pref file c1 so that unmuting visibly changes it.
        app.getSharedPreferences("c1", Context.MODE_PRIVATE).edit().putString("c1", "muted").commit();
        EventBus.getDefault().post(new MuteNotifEvent(false, "c1"));
        shadowOf(getMainLooper()).idle();
        // Unmuting removes the mutedList node and writes "" into the pref; the helper's null
        // default shows the key was rewritten, not deleted.
        assertNull(read(user().child("mutedList").child("c1")));
        assertEquals("", pref("c1", "c1"));
    }

    @Test
    public void notifiedGroupChatIsMergedIn() {
        launchSignedIn();
        // The existing p0 entry must survive, so the event is expected to merge p1 in rather than
        // replace the group's node.
        user().child("notifiedChatsFromGc").child("g1").child("p0").setValue("notified");

        EventBus.getDefault().post(new NotifiedChatItemFromGcEvent("p1", "g1"));
        shadowOf(getMainLooper()).idle();

        Map<String, Object> expected = new HashMap<>();
        expected.put("p0", "notified");
        expected.put("p1", "notified");
        assertEquals(expected, read(user().child("notifiedChatsFromGc").child("g1")));
    }

    @Test
    public void lastSeenMapIsMergedIn() {
        launchSignedIn();
        user().child("lastSeenChatsFromGc").child("g1").child("a").setValue("m1");

        // Entry b must be added beside the stored a, again a merge into g1.
        EventBus.getDefault().post(new LastSeenChatItemFromGcEvent(Collections.singletonMap("b", "m2"), "g1"));
        shadowOf(getMainLooper()).idle();

        Map<String, Object> expected = new HashMap<>();
        expected.put("a", "m1");
        expected.put("b", "m2");
        assertEquals(expected, read(user().child("lastSeenChatsFromGc").child("g1")));
    }

    @Test
    public void lastSeenWithNullMapOrGroupWritesNothing() {
        launchSignedIn();

        // A null map or a null group id must write nothing, so the whole lastSeenChatsFromGc node
        // stays absent.
        EventBus.getDefault().post(new LastSeenChatItemFromGcEvent(null, "g1"));
        EventBus.getDefault().post(new LastSeenChatItemFromGcEvent(Collections.singletonMap("b", "m2"), null));
        shadowOf(getMainLooper()).idle();

        assertNull(read(user().child("lastSeenChatsFromGc")));
    }
}
