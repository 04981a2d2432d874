/*
 * Declares an activity that adds nothing to AppCompatActivity's own behaviour.
 */
package com.gardelia.mirror.casttotv;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
