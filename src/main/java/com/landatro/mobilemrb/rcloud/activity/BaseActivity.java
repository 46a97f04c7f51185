/*
 * Empty abstract AppCompatActivity base that ConsultVoteActivity extends; it adds nothing.
 */
package com.landatro.mobilemrb.rcloud.activity;

import androidx.appcompat.app.AppCompatActivity;

public abstract  class BaseActivity extends AppCompatActivity {

}
