/*
 * Shows one image, loaded with Glide from the "url" intent extra, and closes the screen when the
 * v_zoom view is tapped.
 */
package com.weldemex.dawei.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.weldemex.dawei.R;

public class PhotoPlayActivity extends AppCompatActivity {

    private ImageView mImageView;
    private View mBackView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_play);
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("url");
        }
        mImageView = findViewById(R.id.iv_photo);
        // Despite its id, the only job this view is given here is closing the activity.
        mBackView = findViewById(R.id.v_zoom);
        mBackView.setOnClickListener(view -> {
            finish();
        });
        // mUrl is still null here when the intent carried no url extra.
        Glide.with(this).load(mUrl).into(mImageView);
    }
}
