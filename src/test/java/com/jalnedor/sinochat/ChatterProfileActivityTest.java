/*
 * Drives ChatterProfileActivity with a profile intent and checks its texts, the icon picked by
 * genderTag, the try-to-chat button and the back exit. setUp signs in user "me" through the auth
 * stub and empties Nodes.currentChatterIds, a static list shared across tests whose size decides
 * whether a chat may start. The helpers build the intent, open the activity through its whole
 * start-up, and read a TextView's text or the resource id an ImageView's drawable was made from,
 * so icons are compared by id.
 */
package com.jalnedor.sinochat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jalnedor.sinochat.model.Nodes;
import com.r0adkll.slidr.widget.SliderPanel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatterProfileActivityTest {

    @Before
    public void setUp() {
        // The chat intent is expected to carry this uid as currentUid, whatever the extras say.
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser("me", "me@example.com", true, "password"));
        Nodes.currentChatterIds.clear();
    }

    private ChatterProfileActivity open(Intent intent) {
        // setup takes the activity through create, start and resume, so the views are filled
        // before any assertion reads them.
        return Robolectric.buildActivity(ChatterProfileActivity.class, intent).setup().get();
    }

    /**
     * Defaults are uid c1, an empty image link and 42 points; tests change one extra by putting it
     * again, which replaces the earlier value.
     */
    private Intent profile(String name, int genderTag) {
        return new Intent().putExtra("chatterName", name).putExtra("chatterUid", "c1")
                .putExtra("chatterImageLink", "").putExtra("scPoints", "42").putExtra("genderTag", genderTag);
    }

    private String text(ChatterProfileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int image(ChatterProfileActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheProfileFromTheExtras() {
        ChatterProfileActivity activity = open(profile("Ann", 1));

        assertEquals("Profile", text(activity, R.id.title_text_view));
        assertEquals("42", text(activity, R.id.sc_points_value_chatter));
        assertEquals("Ann", text(activity, R.id.chatter_username_text_view));
        assertEquals(R.drawable.ic_person_outline_white_48dp, image(activity, R.id.chatter_pict_profile_image_view));
        // genderTag 1 gives the male icon; 2 gives the female one, and any other value, such as 7,
        // the in-between one.
        assertEquals(R.drawable.icon_gender_male, image(activity, R.id.gender_image_view_chatter));
        // With no pageOrigin extra the button is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.try_to_chat_clickable).getVisibility());
    }

    @Test
    public void missingOrEmptyNameShowsSomeone() {
        // A null name and an empty name both display "Someone".
        assertEquals("Someone", text(open(profile(null, 1)), R.id.chatter_username_text_view));
        assertEquals("Someone", text(open(profile("", 1)), R.id.chatter_username_text_view));
    }

    @Test
    public void genderTagPicksTheIcon() {
        assertEquals(R.drawable.icon_gender_female, image(open(profile("Ann", 2)), R.id.gender_image_view_chatter));
        assertEquals(R.drawable.icon_gender_in_between,
                image(open(profile("Ann", 1).putExtra("genderTag", 7)), R.id.gender_image_view_chatter));
    }

    @Test
    public void linkedPictureShowsThePlaceholderWhileLoading() {
        // With a non-empty link the picture view holds profile_picture_background, not the person
        // outline shown for an empty link.
        ChatterProfileActivity activity = open(profile("Ann", 1).putExtra("chatterImageLink", "file:///none/ann.png"));

        assertEquals(R.drawable.profile_picture_background, image(activity, R.id.chatter_pict_profile_image_view));
    }

    @Test
    public void openedFromTheChatBoxHidesTryToChat() {
        // pageOrigin "chatBox" hides the button with GONE, so it also takes no space.
        ChatterProfileActivity activity = open(profile("Ann", 1).putExtra("pageOrigin", "chatBox"));

        assertEquals(View.GONE, activity.findViewById(R.id.try_to_chat_clickable).getVisibility());
    }

    @Test
    public void tryToChatStartsTheChatAndFinishes() {
        Intent intent = profile(null, 3);
        // With the tag removed, the 3 and "MF" expected in the chat intent come from how the
        // activity handles a missing tag, not from the extras.
        intent.removeExtra("genderTag");
        // The "stale" currentUid must be replaced by the signed-in uid "me" in the chat intent.
        ChatterProfileActivity activity = open(intent.putExtra("currentUid", "stale"));

        activity.findViewById(R.id.try_to_chat_clickable).performClick();

        // Pops the intent of the next activity started on the shadow application; null would mean
        // none was started.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Someone", chat.getStringExtra("chatterName"));
        assertEquals("c1", chat.getStringExtra("chatterUid"));
        assertEquals("me", chat.getStringExtra("currentUid"));
        assertEquals("", chat.getStringExtra("chatterImageLink"));
        assertEquals("MF", chat.getStringExtra("gender"));
        assertEquals(3, chat.getIntExtra("genderTag", 0));
        assertEquals("42", chat.getStringExtra("scPoints"));
        // The profile finishes after handing over to the chat.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tryToChatWithTenChatsOnlyWarns() {
        // Ten ids reach the limit named in the toast, so the click must refuse.
        for (int i = 0; i < 10; i++) {
            Nodes.currentChatterIds.add("c" + i);
        }
        ChatterProfileActivity activity = open(profile("Ann", 1));

        activity.findViewById(R.id.try_to_chat_clickable).performClick();

        // The text is compared exactly, leading spaces and line break included.
        assertEquals("       Convo items full.\nYou can only have 10 chats.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backLeavesWithTheAnimationsAndSlidrIsAttached() {
        ChatterProfileActivity activity = open(profile("Ann", 1));
        // Slidr is expected to wrap the window content in a SliderPanel placed as the decor view's
        // first child.
        assertTrue(((android.view.ViewGroup) activity.getWindow().getDecorView()).getChildAt(0) instanceof SliderPanel);
        // Opening sets the same pair; clear it so that what follows is back's own.
        activity.overridePendingTransition(0, 0);

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        // Back must both finish and set anim_enter as the entering animation and anim_leave as the
        // leaving one.
        assertEquals(R.anim.anim_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.anim_leave, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
