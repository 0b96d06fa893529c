package com.jalnedor.sinochat;

import android.support.v7.app.AppCompatActivity;

/**
 * Chat screen that ChatterProfileActivity starts with the chatter's extras.
 */
public class ChatActivity extends AppCompatActivity {
}
