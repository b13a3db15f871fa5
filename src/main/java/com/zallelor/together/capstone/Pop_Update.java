/*
 * Checks at launch whether the installed version name matches the version shown on the app's Play
 * Store page, and blocks use with a dialog when they differ. onCreate logs the installed version,
 * builds the dialog builder and starts a background task. That task scrapes the store page off the
 * main thread and passes the found text to onPostExecute on the main thread, which compares it
 * with the installed versionName. The marketVersion field is written both by the scrape on the
 * worker thread and by onPostExecute. mDialog must exist before the task finishes, and the order
 * of steps in onCreate ensures that.
 */
package com.zallelor.together.capstone;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Pop_Update extends Activity{
    AlertDialog.Builder mDialog;
    /**
     * Written from the worker thread while the page is scanned, then set again on the main thread
     * from the task's result.
     */
    String marketVersion;
    String installedVersion;

    protected void onCreate(@Nullable Bundle saveInstanceState){

        super.onCreate(saveInstanceState);
        setContentView(R.layout.pop_update);

        try {
            // The name and code read here are only logged.
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
            Log.e("", "device_version : " + pInfo.versionName + "   " +pInfo.versionCode);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();}

        // Created before execute(), so the builder is ready whenever onPostExecute runs.
        mDialog = new AlertDialog.Builder(this);

        new getMarketVersion().execute();

    }

    /**
     * Fetches the store page off the main thread. The result is the listed version, or null when
     * the request throws IOException; null shows no dialog, as the store's version is unknown.
     */
    private class getMarketVersion extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            try {
                Document document = Jsoup
                        .connect("https://play.google.com/store/apps/details?id=com.zallelor.together.capstone")
                        .get();
                // Collects every element with class content, and the loop keeps only those whose
                // itemprop is softwareVersion. If several match, the text of the last one wins.
                Elements element = document.select(".content");
                for (Element ele : element) {
                    if (ele.attr("itemprop").equals("softwareVersion")) {
                        marketVersion = ele.text();
                    }
                }
                // If nothing matched, this returns whatever marketVersion already holds. On a
                // first run that is null, so no dialog follows.
                return marketVersion;
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String marketVersion) {
            PackageInfo pInfo = null;

            try {
                // Flags of 0 are enough here because only versionName is read.
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);}
            catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            installedVersion = pInfo.versionName;
            Pop_Update.this.marketVersion = marketVersion;

            // This is exact string equality, so any difference shows the dialog, including a newer
            // installed build. No dialog goes to an activity that Back has already finished.
            if(marketVersion != null && !isFinishing() && !installedVersion.equals(marketVersion)){
                // Not cancelable and with only a positive button, so Back or an outside tap can't
                // dismiss it. Its one way out opens the store listing and then finishes this
                // activity.
                mDialog.setMessage("업데이트 후 사용해주세요.")
                        .setCancelable(false)
                        .setPositiveButton("업데이트 바로가기", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent goMarket = new Intent(Intent.ACTION_VIEW);
                                goMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zallelor.together.capstone"));
                                startActivity(goMarket);
                                finish();
                            }
                        });

                AlertDialog alert = mDialog.create();

                alert.setTitle("안 내");
                alert.show();
            }
            super.onPostExecute(marketVersion);
        }
    }

}
