/*
 * Gathers process-wide helpers and shared mutable state. The helpers are database node names, the
 * signed-in user's id, a random string generator, a dp-to-pixel converter, and two RecyclerView
 * layout managers that swallow layout exceptions. Most of the class is public static flags, sets
 * and counters that any caller can read or write, either directly or through paired accessors.
 * Because they are static, their values are shared by every user of the class and last as long as
 * the process. setAppForeground is the only setter here that also writes to the database.
 */
package com.jalnedor.sinochat.model;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class Nodes {

    public static final String LOG_TAG = "SinoChat";

    //database reference node
    public static final String USERS = "users";
    /**
     * The node name contains a space, so any path built from it carries that space literally.
     */
    public static final String CHAT_ROOMS = "chat rooms";
    public static final String CHATTER_CHATS = "chatter_chats";
    public static final String GROUP_CHATS = "group_chats";
    public static final String MESSAGES = "messages";
    private static FirebaseDatabase mDatabase;

    /**
     * Package-private, so code outside this package cannot create a Nodes; every member is static
     * anyway.
     */
    Nodes() {}

    /**
     * Returns the current user's uid, or null if the lookup throws. That includes the signed-out
     * case, where getCurrentUser() returns null and the getUid() call on it fails.
     */
    public static String getUid() { String uid = null; try { uid = FirebaseAuth.getInstance().getCurrentUser().getUid(); } catch (Exception e) { return uid; } return uid;}

    /**
     * nextInt(15) picks a length from 0 to 14, and each character code is nextInt(96)+32, so codes
     * run from 32 to 127. For example, a length of 3 yields three characters from that range. A
     * length of 0 makes the method call itself again, so the result always has 1 to 14 characters.
     */
    public static String getRandomName() {
        Random generator = new Random();
        StringBuilder randomStringBuilder = new StringBuilder();
        String randomFilename = "";
        int randomLength = generator.nextInt(15);
        char tempChar;
        for (int i = 0; i < randomLength; i++) {
            tempChar = (char) (generator.nextInt(96) + 32);
            randomStringBuilder.append(tempChar);
        }
        randomFilename = randomStringBuilder.toString();
        if (randomFilename.isEmpty()) {
            randomFilename = getRandomName();
        }
        return randomFilename;
    }

    /**
     * Scales dp by the display density and truncates the result toward zero. For example, 8 dp at
     * density 2.0 gives 16 px, and 5 dp at density 1.5 gives 7.5, which is cast to 7.
     */
    public static int toPx(Context context, int marginInDp) {
        int marginInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginInDp, context.getResources().getDisplayMetrics());
        return marginInPx;
    }

    private static boolean isAppForeground;

    public static boolean isAppForeground() {
        return isAppForeground;
    }

    /**
     * First tries to write the flag to users/<uid>/active_status and drops any exception from that
     * attempt. It then sets the local flag, so the local value changes even when the write fails
     * or no uid is available.
     */
    public static void setAppForeground(boolean appForeground) {
        try {
            FirebaseDatabase.getInstance().getReference().child(Nodes.USERS).child(Nodes.getUid()).child("active_status").setValue(appForeground);
        } catch (Exception e) {
        }
        isAppForeground = appForeground;
    }

    public static class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * Catches only IndexOutOfBoundsException from the standard layout pass; that pass ends
         * silently, while any other exception still propagates.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    public static class WrapContentGridLayoutManager extends GridLayoutManager {

        public WrapContentGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public WrapContentGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        public WrapContentGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        /**
         * Unlike the linear variant, this catches every Exception from the layout pass, not only
         * index errors.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {}
        }
    }

    private static boolean isAlarmSet;

    public static boolean isAlarmSet() {
        return isAlarmSet;
    }

    public static void setIsAlarmSet(boolean isAlarmSet) {
        Nodes.isAlarmSet = isAlarmSet;
    }

    public static boolean isSenderMuted;
    public static boolean isMenuVisible;
    public static boolean hasNotif;
    /**
     * The only boolean flag in this class that starts true; every other one starts false.
     */
    public static boolean isRegisterVisible = true;
    /**
     * Shared HashSets. Adding an id that is already present leaves them unchanged, and this class
     * never clears them, so entries stay until a caller removes them.
     */
    public static Set<String> prevPushIds = new HashSet<>();
    public static Set<String> currentChatterIds = new HashSet<>();
    /**
     * Starts as an empty string rather than null, so calling equals on it works before any chatter
     * id is set.
     */
    public static String currentChatterId = "";
    public static Set<String> mutedNotifSenderIds = new HashSet<>();

    public static Set<String> notifiedGcIds = new HashSet<>();

    public static boolean isRemoveResetNotifidGc;
    public static boolean isFzGcItemsDone;

    public static boolean isFzGcItemsDone() {
        return isFzGcItemsDone;
    }

    public static void setIsFzGcItemsDone(boolean isFzGcItemsDone) {
        Nodes.isFzGcItemsDone = isFzGcItemsDone;
    }

    public static boolean isBlGcItemsDone;

    public static boolean isBlGcItemsDone() {
        return isBlGcItemsDone;
    }

    public static void setIsBlGcItemsDone(boolean isBlGcItemsDone) {
        Nodes.isBlGcItemsDone = isBlGcItemsDone;
    }

    public static boolean isRemoveResetNotifidGc() {
        return isRemoveResetNotifidGc;
    }

    public static void setIsRemoveResetNotifidGc(boolean isRemoveResetNotifidGc) {
        Nodes.isRemoveResetNotifidGc = isRemoveResetNotifidGc;
    }


    public static boolean isFriendZonersRead;

    public static boolean isFriendZonersRead() {
        return isFriendZonersRead;
    }

    public static void setIsFriendZonersRead(boolean isFriendZonersRead) {
        Nodes.isFriendZonersRead = isFriendZonersRead;
    }

    public static boolean isLoversPoolRead;

    public static void setIsLoversPoolRead(boolean isLoversPoolRead) {
        Nodes.isLoversPoolRead = isLoversPoolRead;
    }

    public static boolean isLoversPoolRead() {
        return isLoversPoolRead;
    }

    public static String serviceState = "";

    public static int badgeCount = 0;

    public static Set<String> lastSeenGcChats = new HashSet<>();

    public static boolean isWebViewVisible;
    public static boolean isLoopingStopped;

    /**
     * A static Context that setCtx stores; getCtx returns null until setCtx has run.
     */
    private static Context ctx;

    public static Context getCtx() {
        return ctx;
    }

    public static void setCtx(Context ctx) {
        Nodes.ctx = ctx;
    }

    public static boolean isSenderMuted() {
        return isSenderMuted;
    }

    public static void setIsSenderMuted(boolean isSenderMuted) {
        Nodes.isSenderMuted = isSenderMuted;
    }
}
