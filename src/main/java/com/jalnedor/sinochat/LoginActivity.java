package com.jalnedor.sinochat;

import android.support.v7.app.AppCompatActivity;

/**
 * Login screen that MainActivity starts when the session is not valid.
 */
public class LoginActivity extends AppCompatActivity {
}
