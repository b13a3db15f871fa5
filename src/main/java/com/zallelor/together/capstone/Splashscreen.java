/*
 * Shows a splash screen that plays the alpha animation on the layout and the translate animation
 * on the image together. Meanwhile a background thread waits about 3.5 seconds, then opens
 * MainActivity without a transition and finishes. The thread is kept in a field so that onDestroy
 * can interrupt it. If the user leaves early, the wait ends without opening MainActivity.
 */
package com.zallelor.together.capstone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

//스플래시 화면
public class Splashscreen extends Activity {
    Thread splashTread;
    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Gives the window a 32-bit RGBA surface format once it is attached.
        window.setFormat(PixelFormat.RGBA_8888);
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        StartAnimations();
        }
        private void StartAnimations()
        {
            //애니메이션 적용
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
            // reset() and clearAnimation() make each animation start from its beginning, even if
            // the view still held an earlier one.
            anim.reset();
            LinearLayout l=findViewById(R.id.lin_lay);
            l.clearAnimation();
            l.startAnimation(anim);
            //애니메이션
            anim = AnimationUtils.loadAnimation(this, R.anim.translate);
            anim.reset();
            ImageView iv = findViewById(R.id.splash);
            iv.clearAnimation();
            iv.startAnimation(anim);
            //스플래시 돌아가는 시간
            splashTread = new Thread() {
            @Override
            public void run() {
            try {
                int wait = 0;
                // Counts up to 3500 in steps of 100 ms, so there are 35 sleeps, about 3.5 s. An
                // interrupt during any sleep jumps to the catch and skips startActivity.
                while(wait < 3500) {
                    sleep(100);
                    wait += 100;
                }Intent i = new Intent(Splashscreen.this,
                        MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);//페이드인 아웃효과 삭제

                startActivity(i);
                finish();
                    } catch (InterruptedException e) {
                    // do nothing

                    } finally {

                    // Runs on both paths, so the splash closes whether MainActivity was started or
                    // the wait was interrupted. After a normal run it repeats the finish() above.
                    Splashscreen.this.finish();
                    }
                }
            };splashTread.start();
        }

    /**
     * Back finishes the splash; the interrupt keeps the thread from opening MainActivity after it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashTread.interrupt();
    }
    }
