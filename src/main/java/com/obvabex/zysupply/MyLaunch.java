/*
 * Splash screen that shows one full-screen image fading from 30% to full opacity over three
 * seconds. When the fade ends, it opens MainActivity and closes itself. All other base-class hooks
 * are left empty.
 */
package com.obvabex.zysupply;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.obvabex.hnengine.HN_Control;
import com.obvabex.hnengine.HN_Intent;
import com.obvabex.hnview.HN_BaseActivity;

public class MyLaunch extends HN_BaseActivity {
    ImageView imageView;
    @Override
    protected void init() {
        HN_Control.setScreen(this,true,false,true);
        setContentView(R.layout.activity_launch);
    }

    @Override
    protected void initView() {
        imageView=findViewById(R.id.imageview_launch);
        imageView.setImageResource(R.mipmap.mylaunch_bg);
    }

    @Override
    protected void initData() {
        // Starting at 0.3 alpha means the image begins dim rather than fully transparent.
        AlphaAnimation alphaAnimation=new AlphaAnimation(0.3f,1f);
        // 3000 ms. Moving on to MainActivity waits for this animation to end, so this sets how
        // long the splash lasts.
        alphaAnimation.setDuration(3000);
        imageView.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                HN_Intent.startActivity(MyLaunch.this, MainActivity.class);
                // Finishing the splash removes it from the back stack, so Back from MainActivity
                // cannot return to it.
                MyLaunch.this.finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void flushData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void permissionSucceed() {

    }

    @Override
    public void permissionFailed() {

    }

    @Override
    public void requestSucceed(int requestCode, String message, Object response) {

    }

    @Override
    public void requestFailed(int requestCode, String message) {

    }
}
