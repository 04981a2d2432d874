/*
 * Declares a second activity that adds nothing to AppCompatActivity's own behaviour.
 */
package com.gardelia.mirror.casttotv;

import androidx.appcompat.app.AppCompatActivity;

public class VipActivity extends AppCompatActivity {
}
