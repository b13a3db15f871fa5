/*
 * Lets the user pick a kind of transport. Each of four tab buttons hides the notice area, marks
 * itself dark mint while resetting the other three to mint, and replaces the content of
 * R.id.fragment with a new fragment for that kind. Three more buttons open another installed app
 * by its package name. When that package is not installed, they fall back to the package's store
 * listing through a market: URI. Every tab listener captures all four button references, which
 * lets each handler recolor the whole set.
 */
package com.zallelor.together.capstone;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class VehicleActivity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle);

        Button shuttleButton = findViewById(R.id.shuttleButton);
        Button busButton = findViewById(R.id.busButton);
        Button expressButton = findViewById(R.id.expressButton);
        Button trainButton = findViewById(R.id.trainButton);

        // Hidden by the first tab tap, and no code in this class shows it again.
        final LinearLayout notice = findViewById(R.id.notice);

        shuttleButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // Every tab listener repeats the same hide, recolor and replace steps. A new tab
                // must also recolor all the buttons, or the previously selected one stays dark.
                notice.setVisibility(View.GONE);

                shuttleButton.setBackgroundColor(getResources().getColor(R.color.colorDarkmint));
                busButton.setBackgroundColor(getResources().getColor(R.color.colorMint));
                expressButton.setBackgroundColor(getResources().getColor(R.color.colorMint));
                trainButton.setBackgroundColor(getResources().getColor(R.color.colorMint));

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // replace removes whatever fragment is in the container, so tapping the same tab
                // again swaps in a fresh instance instead of stacking one. With no addToBackStack
                // call, Back leaves the activity rather than undoing the switch.
                fragmentTransaction.replace(R.id.fragment,new shuttle());
                fragmentTransaction.commit();

            }
        });
        busButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                notice.setVisibility(View.GONE);

                shuttleButton.setBackgroundColor(getResources().getColor(R.color.colorMint));
                busButton.setBackgroundColor(getResources().getColor(R.color.colorDarkmint));
                expressButton.setBackgroundColor(getResources().getColor(R.color.colorMint));
                trainButton.setBackgroundColor(getResources().getColor(R.color.colorMint));
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // Same container and same replace-and-commit sequence as the shuttle tab, here
                // with the bus fragment.
                fragmentTransaction.replace(R.id.fragment,new bus());
                fragmentTransaction.commit();
            }
        });
        expressButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                notice.setVisibility(View.GONE);

                shuttleButton.setBackgroundColor(getResources().getColor(R.color.colorMint));
                busButton.setBackgroundColor(getResources().getColor(R.color.colorMint));
                expressButton.setBackgroundColor(getResources().getColor(R.color.colorDarkmint));
                trainButton.setBackgroundColor(getResources().getColor(R.color.colorMint));
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // The express tab follows the same sequence with the expressbus fragment.
                fragmentTransaction.replace(R.id.fragment,new expressbus());
                fragmentTransaction.commit();

            }
        });
        trainButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                notice.setVisibility(View.GONE);

                shuttleButton.setBackgroundColor(getResources().getColor(R.color.colorMint));
                busButton.setBackgroundColor(getResources().getColor(R.color.colorMint));
                expressButton.setBackgroundColor(getResources().getColor(R.color.colorMint));
                trainButton.setBackgroundColor(getResources().getColor(R.color.colorDarkmint));
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // The train tab follows the same sequence with the train fragment.
                fragmentTransaction.replace(R.id.fragment,new train());
                fragmentTransaction.commit();
            }
        });


        // The next three buttons share one pattern: look up the package, launch it if found,
        // otherwise open its store listing.
        Button outbusButton = findViewById(R.id.outbusButton);
        //시외버스
        outbusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                PackageManager manager = getPackageManager();
                // getApplicationInfo throws NameNotFoundException when the package is not
                // installed, which sends control to the catch branch. Its return value is not
                // used, as the call serves only as an installed-or-not test.
                try {
                    //실행하고자 하는 앱의 패키지 이름 변경
                    manager.getApplicationInfo("com.kscc.xzz.mbl", PackageManager.GET_META_DATA);
                    //설치되어 있는 앱에 대한 패키지 인식해서 불러옴
                    Intent intent = manager.getLaunchIntentForPackage("com.kscc.xzz.mbl");
                    //패키지이용시 불러와지는 intent
                    startActivity(intent);

                } catch (PackageManager.NameNotFoundException e) {
                    // Reached only when the lookup failed, and opens the same package's listing
                    // through the market: scheme.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kscc.xzz.mbl"));
                    startActivity(intent);
                }
            }
        });
        Button ksbusButton = findViewById(R.id.ksbusButton);
        //한국버스
        ksbusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same lookup, launch and fallback steps as the button above, for a different
                // package.
                PackageManager manager = getPackageManager();
                try {
                    //실행하고자 하는 앱의 패키지 이름 변경
                    manager.getApplicationInfo("com.kscc.scxb.mbl", PackageManager.GET_META_DATA);
                    //설치되어 있는 앱에 대한 패키지 인식해서 불러옴
                    Intent intent = manager.getLaunchIntentForPackage("com.kscc.scxb.mbl");
                    //패키지이용시 불러와지는 intent
                    startActivity(intent);

                } catch (PackageManager.NameNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kscc.scxb.mbl"));
                    startActivity(intent);
                }
            }
        });
        Button korailButton = findViewById(R.id.korailButton);
        //코레일 톡
        korailButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same pattern again, with the package name used both for the launch and for the
                // store fallback.
                PackageManager manager = getPackageManager();
                try {
                    //실행하고자 하는 앱의 패키지 이름 변경
                    manager.getApplicationInfo("com.korail.talk", PackageManager.GET_META_DATA);
                    //설치되어 있는 앱에 대한 패키지 인식해서 불러옴
                    Intent intent = manager.getLaunchIntentForPackage("com.korail.talk");
                    //패키지이용시 불러와지는 intent
                    startActivity(intent);

                } catch (PackageManager.NameNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.korail.talk"));
                    startActivity(intent);
                }
            }
        });
    }

}
