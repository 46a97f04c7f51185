/*
 * Shows the activity_main layout and does nothing else; it holds no state and starts no Bluetooth
 * work.
 */
package com.example.zhu29.bledemo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.res.LayoutResources;

public class MainActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_main);


    }
}
