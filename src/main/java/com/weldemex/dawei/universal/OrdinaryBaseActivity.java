package com.weldemex.dawei.universal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens without a view model: sets the layout the subclass names, then calls
 * initView and initData in that order.
 */
public abstract class OrdinaryBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, so views can be looked up there. savedInstanceState
        // is null on a first start.
        setContentView(getContentViewID());
        initView(savedInstanceState);
        initData();
    }

    public void startActivity(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
    }

    public abstract int getContentViewID();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();
}
