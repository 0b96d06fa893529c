/*
 * Hosts the two-page main pager and keeps it behind sign-in. onCreate restores the last tab from
 * preferences and builds an auth listener. onStart registers that listener and the EventBus
 * subscriber and clears the badge and notifications, and onStop undoes those registrations. When
 * the listener sees a verified email user or a Facebook or Google user, it compares the stored
 * device id with the one recorded in the database and starts the notification services; a failed
 * check goes to toLogin, which signs out. Events posted by other screens are written under the
 * current user's database node.
 */
package com.jalnedor.sinochat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.jalnedor.sinochat.adapter.FragmentsAdapter;
import com.jalnedor.sinochat.model.AppUser;
import com.jalnedor.sinochat.model.BackPressedEvent;
import com.jalnedor.sinochat.model.LastSeenChatItemFromGcEvent;
import com.jalnedor.sinochat.model.MuteNotifEvent;
import com.jalnedor.sinochat.model.Nodes;
import com.jalnedor.sinochat.model.NotifiedChatItemFromGcEvent;
import com.jalnedor.sinochat.pref.References;
import com.jalnedor.sinochat.service.BootService;
import com.jalnedor.sinochat.service.NotifServiceAlarm;
import com.jalnedor.sinochat.service.StartNotifMethod;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {

    /**
     * Compared with UserInfo.getProviderId(); "password" is Firebase's id for email/password
     * sign-in.
     */
    private static final String FB = "facebook.com";
    private static final String GOOGLE = "google.com";
    private static final String PWORD = "password";

    private static final String ACTIVITY_NAME = MainActivity.class.getSimpleName();
    private static String GENERATED_DEVICE_ID = UUID.randomUUID().toString();

    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private FirebaseUser user;
    private String uid, authorizedDevice;
    private Context ctx;
    private StorageReference storageReference;
    /**
     * uid and this reference are assigned only in checkIfDeviceAuthorized, and the event handlers
     * below use both, so they rely on that check having run first.
     */
    private DatabaseReference mUsersDatabase;

    private final boolean isAuthorized = false;

    private BootService bootService = new BootService();

    /**
     * Counts back presses within one 8-second window; the timer and onStop reset it to 0.
     */
    private int backPressedCount = 0;
    private Set<String> mutedIds = new HashSet<>();

    @Override
    protected void onStart() {
        super.onStart();
        // Must stay paired with the unregister in onStop, because EventBus rejects registering the
        // same subscriber twice.
        EventBus.getDefault().register(this);
        // mAuth and mAuthListener are created in onCreate, which always runs before onStart.
        mAuth.addAuthStateListener(mAuthListener);

        // Clears the unread count and the launcher badge and dismisses every notification each
        // time the screen becomes visible.
        Nodes.badgeCount = 0;
        ShortcutBadger.applyCount(getApplicationContext(), 0);
        ShortcutBadger.removeCount(getApplicationContext());
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getBaseContext());
        notificationManager.cancelAll();
    }

    @Override
    public void onBackPressed() {

        // While a web view or menu is open, the press is posted as a BackPressedEvent for
        // subscribers to handle. Otherwise the first press shows a toast and starts the timer, a
        // second press within 8 s gives a count of 2 and finishAffinity, and after 8 s the count
        // returns to 0.
        if (!Nodes.isWebViewVisible && !Nodes.isMenuVisible) {
            backPressedCount++;
            if (backPressedCount == 1) {
                Toast.makeText(ctx, "Press again to exit.", Toast.LENGTH_SHORT).show();
                startTimer();
            } else if (backPressedCount >= 2) {
                finishAffinity();
            }
        } else {
            EventBus.getDefault().post(new BackPressedEvent(true));
        }
    }

    private void startTimer() {
        // Runs for 8000 ms with 1000 ms ticks; the ticks do nothing, and only onFinish matters.
        new CountDownTimer(8000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                backPressedCount = 0;

            }
        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        backPressedCount = 0;

        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
        // Marks the app as backgrounded and drops the in-memory muted sender ids.
        Nodes.setAppForeground(false);
        Nodes.mutedNotifSenderIds.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any exception, such as having no signed-in user, yields null instead of propagating.
     */
    private String getCurrentUid() {
        String s = null;
        try {
            s =  FirebaseAuth.getInstance().getCurrentUser().getUid();
        } catch (Exception e) { }
        return s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ctx = getBaseContext();

        storageReference = FirebaseStorage.getInstance().getReference();

        // When opened from a notification, "fromGroup" stores "trend" and any other origin stores
        // "convo". The pager reads this preference further down, which selects the tab.
        if(Nodes.hasNotif){
            String notifOrigin = getIntent().getStringExtra("notifIntent");
            if (notifOrigin != null) {
                if (notifOrigin.equals("fromGroup")) {
                    References.setPref(ctx, String.valueOf(R.string.previous_view_ref), String.valueOf(R.string.previous_view), "trend");
                } else {
                    References.setPref(ctx, String.valueOf(R.string.previous_view_ref), String.valueOf(R.string.previous_view), "convo");
                }
            }
        }

        try {
            this.getCurrentUid();
        } catch (Exception e) {
            toLogin();
        }

        Nodes.setAppForeground(true);
        mAuth = FirebaseAuth.getInstance();
        // Loops over every provider entry of the user. A password entry goes on only if the email
        // is verified and otherwise goes to login. A Facebook or Google entry goes on directly. A
        // null user always goes to login.
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    for (UserInfo userInfo : user.getProviderData()) {
                        String provID = userInfo.getProviderId();
                        if (provID.equals(PWORD)) {
                            if (user.isEmailVerified()) {

                                checkIfDeviceAuthorized();
                                NotifServiceAlarm.kickOffService(ctx);
                                StartNotifMethod.startNotifJob();
                                // Saves the signed-in email under the last-email preference.
                                References.setPref(ctx, getString(R.string.last_email_ref), getString(R.string.last_email), user.getEmail());

                            } else {
                                toLogin();
                            }
                        } else if (provID.equals(FB) || provID.equals(GOOGLE)) {
                            checkIfDeviceAuthorized();
                            NotifServiceAlarm.kickOffService(ctx);
                            StartNotifMethod.startNotifJob();
                        }
                    }
                } else {

                    toLogin();

                }
            }
        };

        ViewPager viewPager = findViewById(R.id.viewpager_main);
        FragmentsAdapter fragmentsAdapter = new FragmentsAdapter(getSupportFragmentManager(), ACTIVITY_NAME);
        viewPager.setAdapter(fragmentsAdapter);

        // "convo" puts the pager on page 0 and "trend" on page 1; no saved tab keeps page 0.
        String previousView = References.getPref(ctx, String.valueOf(R.string.previous_view_ref), String.valueOf(R.string.previous_view));
        // isEmpty already covers null, so the second test adds nothing; an empty or unknown value
        // leaves the pager on page 0.
        if (!TextUtils.isEmpty(previousView) && previousView != null){
            if (previousView.equals("convo")) {
                    viewPager.setCurrentItem(0);
            } else if (previousView.equals("trend")) {
                    viewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * A blank stored deviceId sends the user to login at once. Otherwise one read of the user's
     * record compares its authorizedDeviceId with the trimmed local id, and a mismatch shows
     * "Login expired." and goes to login. A missing record or a cancelled read leaves the session
     * alone.
     */
    private void checkIfDeviceAuthorized() {
        final String deviceId = References.getPref(ctx, getString(R.string.unique_pref_key), "deviceId");
        if (TextUtils.isEmpty(deviceId.trim())) {
            toLogin();
        } else {
            uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            mUsersDatabase = FirebaseDatabase.getInstance().getReference().child(Nodes.USERS);
            mUsersDatabase.child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    AppUser appUser = dataSnapshot.getValue(AppUser.class);
                    if(appUser != null) {
                        authorizedDevice = appUser.getAuthorizedDeviceId();

                        if (!TextUtils.equals(authorizedDevice, deviceId.trim())) {
                            Toast.makeText(MainActivity.this, "Login expired.", Toast.LENGTH_SHORT).show();
                            toLogin();
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {}
            });
        }
    }

    /**
     * Starts LoginActivity, finishes this screen, signs out and detaches the listener. It then
     * stores "trend" as the previous view, so the next session opens on page 1.
     */
    private void toLogin(){
        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getBaseContext().startActivity(intent);
        finish();
        mAuth.signOut();
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
        References.setPref(ctx, String.valueOf(R.string.previous_view_ref), String.valueOf(R.string.previous_view), "trend");
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the poster does not wait for this
     * handler. Muting merges "muted" under mutedList/<id>; unmuting deletes that child and blanks
     * the preference keyed by the id. A null id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMuteNotifEvent(MuteNotifEvent event) {
        boolean isMutedNotif = event.isNotifMuted();
        String idToBeMuted = event.getChatterUid();
        if(idToBeMuted != null){
            if(isMutedNotif){
                Map<String, Object> mutedUserMap = new HashMap<>();
                mutedUserMap.put(idToBeMuted, "muted");
                mUsersDatabase.child(uid).child("mutedList").updateChildren(mutedUserMap);
            }
            if(!isMutedNotif) {
                mUsersDatabase.child(uid).child("mutedList").child(idToBeMuted).removeValue();
                References.setPref(ctx, idToBeMuted, idToBeMuted, "");//Nullify ung pref not muted na
            }
        }
    }

    /**
     * updateChildren merges the pushId as "notified" under notifiedChatsFromGc/<groupId> and
     * leaves the existing entries for that group in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onNotifiedChatItemFromGcEvent(NotifiedChatItemFromGcEvent event){
        String pushIdFromGc = event.getPushIdFromGc();
        String groupId = event.getGroupId();
        if(pushIdFromGc != null && groupId != null){
            Map<String, Object> notifiedChatItemFromGc = new HashMap<>();
            notifiedChatItemFromGc.put(pushIdFromGc, "notified");

            mUsersDatabase.child(uid).child("notifiedChatsFromGc").child(groupId).updateChildren(notifiedChatItemFromGc);
        }
    }

    /**
     * Merges the event's map as-is under lastSeenChatsFromGc/<groupId>; the event is dropped if
     * either value is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLastSeenChatItemFromGcEvent(LastSeenChatItemFromGcEvent event){
        String gId = event.getGroupId();
        Map lsMap = event.getLastSeenGcsMap();
        if(lsMap != null && gId != null){
            mUsersDatabase.child(uid).child("lastSeenChatsFromGc").child(gId).updateChildren(lsMap);
        }
    }

}
