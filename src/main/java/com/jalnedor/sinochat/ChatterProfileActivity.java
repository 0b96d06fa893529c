/*
 * Shows another user's profile from values passed in the launching Intent: display name, points,
 * picture link, gender code and uids. onCreate fills each view and falls back to placeholder text
 * or icons when an extra is missing. The chat action forwards the same values to ChatActivity and
 * closes this screen. Slidr is attached so the screen can also be dismissed by swiping.
 */
package com.jalnedor.sinochat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jalnedor.sinochat.model.Nodes;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrInterface;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ChatterProfileActivity extends AppCompatActivity {

    private TextView chatterTextView, tryToChatClickable, scPointsValueTextView;
    private TextView titleTextView;
    private Intent intent;
    /**
     * genderString is derived from the gender code in onCreate and only read in the click handler,
     * so the two must be kept in step.
     */
    private String genderString, chatterUid, currentUid, scPointsFromIntent;
    private String chatterImageLink;
    private Context ctx;
    private FirebaseUser user;
    private ImageView chatterGenderImageView, chatterPictImageView;
    private int gender;
    private SlidrInterface slidr;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so that leaving uses the same enter/leave animation pair as opening.
        overridePendingTransition(R.anim.anim_enter, R.anim.anim_leave);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatter_profile);

        ctx = getBaseContext();
        // MainActivity clears this shared flag again in its onStop.
        Nodes.setAppForeground(true);

        titleTextView = findViewById(R.id.title_text_view);
        titleTextView.setText("Profile");

        slidr = Slidr.attach(this);
        // Enables the swipe-to-dismiss gesture that Slidr attached above.
        slidr.unlock();

        overridePendingTransition(R.anim.anim_enter, R.anim.anim_leave);

        intent = getIntent();
        // Points arrive as a string and are forwarded to ChatActivity unchanged.
        scPointsFromIntent = intent.getStringExtra("scPoints");
        scPointsValueTextView = findViewById(R.id.sc_points_value_chatter);
        scPointsValueTextView.setText(scPointsFromIntent);

        chatterTextView = findViewById(R.id.chatter_username_text_view);
        String chatterName = intent.getStringExtra("chatterName");
        // A null name, an empty name and the literal "Someone" all display "Someone"; for example
        // an extra of "" shows "Someone".
        if(chatterName == null){
            chatterTextView.setText("Someone");
        } else {
            if(!chatterName.equals("Someone") && !chatterName.equals("")){
                chatterTextView.setText(chatterName);
            } else {
                chatterTextView.setText("Someone");
            }
        }

        chatterUid = intent.getStringExtra("chatterUid");
        currentUid = intent.getStringExtra("currentUid");
        chatterImageLink = intent.getStringExtra("chatterImageLink");

        chatterPictImageView = findViewById(R.id.chatter_pict_profile_image_view);
        // TextUtils.isEmpty treats both null and "" as no link, which shows the default person
        // icon; otherwise Glide loads the link with rounded corners over a placeholder.
        if (TextUtils.isEmpty(chatterImageLink)) {
            chatterPictImageView.setImageResource(R.drawable.ic_person_outline_white_48dp);
            chatterPictImageView.setBackgroundResource(R.drawable.profile_picture_background);
        } else {
            Glide.with(getBaseContext()).load(chatterImageLink)
                    .bitmapTransform(new RoundedCornersTransformation(getBaseContext(), 10, 4))
                    .placeholder(R.drawable.profile_picture_background).into(chatterPictImageView);
        }

        chatterGenderImageView = findViewById(R.id.gender_image_view_chatter);
        // A missing extra defaults to 3, and any code other than 1 or 2 gives the in-between icon
        // and "MF", so a missing extra yields "MF".
        gender = intent.getIntExtra("genderTag", 3);
        if(gender == 1){
            chatterGenderImageView.setImageResource(R.drawable.icon_gender_male);
            genderString = "M";
        } else if (gender == 2){
            chatterGenderImageView.setImageResource(R.drawable.icon_gender_female);
            genderString = "F";
        } else {
            chatterGenderImageView.setImageResource(R.drawable.icon_gender_in_between);
            genderString = "MF";
        }

        tryToChatClickable = findViewById(R.id.try_to_chat_clickable);
        String pageOrigin = intent.getStringExtra("pageOrigin");
        // The chat action is hidden only when pageOrigin is exactly "chatBox"; a null or any other
        // origin shows it.
        if(pageOrigin != null){
            if(pageOrigin.equals("chatBox")){
                tryToChatClickable.setVisibility(View.GONE);
            } else {
                tryToChatClickable.setVisibility(View.VISIBLE);
            }
        } else {
            tryToChatClickable.setVisibility(View.VISIBLE);
        }

        tryToChatClickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Caps open conversations at 10: with 10 or more chatter ids, only a toast is
                // shown and nothing is started.
                if(Nodes.currentChatterIds.size() >= 10){
                    Toast.makeText(ctx, "       Convo items full.\nYou can only have 10 chats.", Toast.LENGTH_SHORT).show();
                } else {
                    // The uid sent on comes from the signed-in user, not from the currentUid extra
                    // read earlier.
                    user = FirebaseAuth.getInstance().getCurrentUser();

                    // Reading the TextView sends the displayed name, so the "Someone" fallback is
                    // forwarded rather than the raw extra.
                    String chatterName = chatterTextView.getText().toString().trim();

                    intent = new Intent(getBaseContext(), ChatActivity.class);
                    intent.putExtra("chatterName", chatterName);
                    intent.putExtra("chatterUid", chatterUid);
                    intent.putExtra("currentUid", user.getUid());
                    intent.putExtra("chatterImageLink", chatterImageLink);
                    intent.putExtra("gender", genderString);
                    intent.putExtra("genderTag", gender);
                    intent.putExtra("scPoints", scPointsFromIntent);
                    // Required because the activity is started from the base context rather than
                    // from an Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getBaseContext().startActivity(intent);
                    // Finishing removes this profile from the back stack once the chat opens.
                    finish();

                }
            }
        });
    }
}
