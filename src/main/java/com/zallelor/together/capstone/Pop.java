/*
 * Shows a pop-up style screen whose window is resized to a share of the display, with a version
 * label that opens Pop_Update when tapped.
 */
package com.zallelor.together.capstone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class Pop extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop);

        DisplayMetrics dm =new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width=dm.widthPixels;
        int height=dm.heightPixels;

        Window win=this.getWindow();
        // Scales the window to 90% of the display width and 85% of its height, cast down to int.
        // For example, a 1080 by 1920 display gives 972 by 1632.
        win.setLayout((int)(width*0.9),(int)(height*0.85));
        TextView version = findViewById(R.id.version) ;
        version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent (Pop.this,Pop_Update.class);
                startActivity(intent);
            }
        });

    }
}
