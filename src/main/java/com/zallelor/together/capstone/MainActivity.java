/*
 * Shows a home screen that downloads a weather page and a meal menu page off the UI thread, then
 * fills the weather views and picks one meal to display from the hour the weather page reports.
 * onCreate binds the views and starts an AsyncTask. Its doInBackground fetches both pages with
 * Jsoup and copies the first match of each CSS selector into the String fields. Its onPostExecute,
 * back on the UI thread, reads those fields into the views, so the fields are the hand-off between
 * the two threads. The other buttons open another screen, another app or a web page, and the back
 * key needs a second press within two seconds to close.
 */
package com.zallelor.together.capstone;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainActivity extends AppCompatActivity {
    /**
     * Both documents are filled in doInBackground. One stays null if its fetch throws, which the
     * finally block checks before running any selector on it.
     */
    Document weatherDoc = null;
    Document foodDoc = null;

    /**
     * These start as empty strings rather than null, so the equals calls in onPostExecute still
     * work when no selector matched or the download failed.
     */
    String weatherIconSrc = "";
    String weatherTime = "";
    String weatherTemp = "";
    String weatherWindDirection = "";
    String weatherWindSpeed = "";
    String weatherHumidity = "";
    String weatherRainfall = "";

    /**
     * Set from the first four cells of the menu table in document order. Any cell that is not
     * there leaves its field null.
     */
    String day1Date;
    String day1Breakfast, day1Lunch, day1Dinner;
    String s5, s6, s7, s8;

    /**
     * Selector results filled in the finally block. Only the first element of each weather list
     * and the first four food cells are ever read.
     */
    Elements weatherIconElements;
    Elements weatherTimeElements;
    Elements weatherTempElements;
    Elements weatherWindDirectionElements;
    Elements weatherWindSpeedElements;
    Elements weatherHumidityElements;
    Elements weatherRainfallElements;
    Elements foodCellElements;

    ImageView weatherIcon;

    TextView day1DateText;
    TextView currentMealText;
    TextView timeText;
    TextView tempText;
    TextView windDirectionText;
    TextView windSpeedText;
    TextView humidityText;
    TextView rainfallText;

    /**
     * Time of the last back press that showed the exit hint. At 0, the difference from the current
     * clock is far over 2000 ms, so the first press always shows the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        weatherIcon = findViewById(R.id.weathericon);

        timeText = findViewById(R.id.w_time);
        tempText = findViewById(R.id.w_temp);
        windDirectionText = findViewById(R.id.w_windway);
        windSpeedText = findViewById(R.id.w_windspeed);
        humidityText = findViewById(R.id.w_humid);
        rainfallText = findViewById(R.id.w_rainfall);

        currentMealText = findViewById(R.id.tofoods);
        day1DateText = findViewById(R.id.tdays1);

        // The network work runs in doInBackground, off the main thread. The views are bound above
        // first so that onPostExecute can write into them.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    // The weather page is fetched before the menu page. If this call throws, the
                    // menu page is never requested and control goes straight to the catch block.
                    weatherDoc = Jsoup.connect("http://www.kweather.co.kr/kma/kma_digital.html?area2_name=%EC%98%81%EC%A3%BC%EC%8B%9C%0D%0A%09%092830%7C%EA%B0%80%ED%9D%A51%EB%8F%99%0D%0A%09%092831%7C%EA%B0%80%ED%9D%A52%EB%8F%99%0D%0A%09%092821%7C%EB%8B%A8%EC%82%B0%EB%A9%B4%0D%0A%09%092816%7C%EB%AC%B8%EC%88%98%EB%A9%B4%0D%0A%09%092819%7C%EB%B4%89%ED%98%84%EB%A9%B4%0D%0A%09%092822%7C%EB%B6%80%EC%84%9D%EB%A9%B4%0D%0A%09%092823%7C%EC%83%81%EB%A7%9D%EB%8F%99%0D%0A%09%092820%7C%EC%88%9C%ED%9D%A5%EB%A9%B4%0D%0A%09%092818%7C%EC%95%88%EC%A0%95%EB%A9%B4%0D%0A%09%092825%7C%EC%98%81%EC%A3%BC1%EB%8F%99%0D%0A%09%092826%7C%EC%98%81%EC%A3%BC2%EB%8F%99%0D%0A%09%092814%7C%EC%9D%B4%EC%82%B0%EB%A9%B4%0D%0A%09%092817%7C%EC%9E%A5%EC%88%98%EB%A9%B4%0D%0A%09%092815%7C%ED%8F%89%EC%9D%80%EB%A9%B4%0D%0A%09%092813%7C%ED%92%8D%EA%B8%B0%EC%9D%8D%0D%0A%09%092824%7C%ED%95%98%EB%A7%9D%EB%8F%99%0D%0A%09%092827%7C%ED%9C%B4%EC%B2%9C1%EB%8F%99%0D%0A%09%092828%7C%ED%9C%B4%EC%B2%9C2%EB%8F%99%0D%0A%09%092829%7C%ED%9C%B4%EC%B2%9C3%EB%8F%99%0D%0A%09&area1=area_14&area2=13&area3=2813%7C%ED%92%8D%EA%B8%B0%EC%9D%8D&x=27&y=11").get();
                    foodDoc = Jsoup.connect("http://dorm.dyu.ac.kr/m4/menu_01.asp").get();

                } catch (IOException e) {
                    // Toast must be shown on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the connection message and closes the screen. Toast needs the
                            // UI thread, hence runOnUiThread.
                            Toast.makeText(getApplicationContext(), "인터넷 연결을 확인해주세요.", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
                    // Returning here skips all the parsing below. The finally block still runs
                    // first, and onPostExecute still runs afterwards with the fields at their
                    // initial values, so the icon falls to w_error and the meal text reaches the
                    // final else branch.
                    return null;
                } finally {
                    // The finally block runs on success and on failure alike. This check keeps
                    // select from being called on a null document when a fetch threw.
                    if (foodDoc != null && weatherDoc != null) {
                        // Collects every td in the menu table body in document order. The counting
                        // loop further down reads only the first four.
                        foodCellElements = foodDoc.select("div.table-responsive table tbody td");

                        // Only the src attribute of the first icon is used. onPostExecute matches
                        // it against relative paths exactly as they appear in the page.
                        weatherIconElements = weatherDoc.select("ul.kma_digital_predent_icon li img");

                        weatherTimeElements = weatherDoc.select("tr.kma_digital_bg_02 th b");
                        weatherTempElements = weatherDoc.select("ul.kma_digital_predent_wtext li");
                        weatherWindDirectionElements = weatherDoc.select("li.kma_digital_predent_wdir");
                        weatherWindSpeedElements = weatherDoc.select("li.kma_digital_predent_wspeed");
                        weatherHumidityElements = weatherDoc.select("li.kma_digital_predent_humi");
                        weatherRainfallElements = weatherDoc.select("li.kma_digital_predent_rainfall");
                    }
                }

                // only the first match of each selector is used
                for (Element element : weatherIconElements) {
                    // An empty selection skips the loop body, so the field keeps its empty string
                    // and onPostExecute treats it as no match.
                    weatherIconSrc = element.attr("src");
                    break;
                }

                for (Element element : weatherTimeElements) {
                    weatherTime = element.text();
                    break;
                }

                for (Element element : weatherTempElements) {
                    weatherTemp = element.text();
                    break;
                }

                for (Element element : weatherWindDirectionElements) {
                    weatherWindDirection = element.text();
                    break;
                }

                for (Element element : weatherWindSpeedElements) {
                    weatherWindSpeed = element.text();
                    break;
                }

                for (Element element : weatherHumidityElements) {
                    weatherHumidity = element.text();
                    break;
                }

                for (Element element : weatherRainfallElements) {
                    weatherRainfall = element.text();
                    break;
                }

                // Routes cells by position: cell 1 goes to day1Date, 2 to breakfast, 3 to lunch
                // and 4 to dinner, and a fifth cell ends the loop. With only two cells, for
                // example, lunch and dinner stay null.
                int foodCellCount = 0;
                for(Element element : foodCellElements) {
                    foodCellCount++;

                    if(foodCellCount == 1)
                        day1Date = element.text();
                    else if(foodCellCount == 2)
                        day1Breakfast = element.text();
                    else if(foodCellCount == 3)
                        day1Lunch = element.text();
                    else if(foodCellCount == 4)
                        day1Dinner = element.text();
                    else
                        break;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // The first six calls log the TextView objects themselves, and the last four log
                // the parsed menu strings. Adding an empty string turns a null into the text null
                // instead of throwing.
                Log.i("TAG", timeText+"");
                Log.i("TAG", tempText+"");
                Log.i("TAG", windDirectionText+"");
                Log.i("TAG", windSpeedText+"");
                Log.i("TAG", humidityText+"");
                Log.i("TAG", rainfallText+"");
                Log.i("TAG", day1Date+"");
                Log.i("TAG", day1Breakfast+"");
                Log.i("TAG", day1Lunch+"");
                Log.i("TAG", day1Dinner+"");

                // Maps the scraped icon path to a drawable by exact string match, from icon01.png
                // to w1_sun through icon12.png to w12_foggy. Any other value, including the empty
                // string left when nothing matched, gives w_error.
                if(weatherIconSrc.equals("../icon/12icon/icon01.png")) {
                    weatherIcon.setImageResource(R.drawable.w1_sun);
                } else if(weatherIconSrc.equals("../icon/12icon/icon02.png")) {
                    weatherIcon.setImageResource(R.drawable.w2_cloud_s);
                } else if(weatherIconSrc.equals("../icon/12icon/icon03.png")) {
                    weatherIcon.setImageResource(R.drawable.w3_cloud_l);
                } else if(weatherIconSrc.equals("../icon/12icon/icon04.png")) {
                    weatherIcon.setImageResource(R.drawable.w4_cloudy);
                } else if(weatherIconSrc.equals("../icon/12icon/icon05.png")) {
                    weatherIcon.setImageResource(R.drawable.w5_rainy);
                } else if(weatherIconSrc.equals("../icon/12icon/icon06.png")) {
                    weatherIcon.setImageResource(R.drawable.w6_snowing);
                } else if(weatherIconSrc.equals("../icon/12icon/icon07.png")) {
                    weatherIcon.setImageResource(R.drawable.w7_rain_rise);
                } else if(weatherIconSrc.equals("../icon/12icon/icon08.png")) {
                    weatherIcon.setImageResource(R.drawable.w8_shower);
                } else if(weatherIconSrc.equals("../icon/12icon/icon09.png")) {
                    weatherIcon.setImageResource(R.drawable.w9_rain_snow);
                } else if(weatherIconSrc.equals("../icon/12icon/icon10.png")) {
                    weatherIcon.setImageResource(R.drawable.w10_snow_rain);
                } else if(weatherIconSrc.equals("../icon/12icon/icon11.png")) {
                    weatherIcon.setImageResource(R.drawable.w11_lightning);
                } else if(weatherIconSrc.equals("../icon/12icon/icon12.png")) {
                    weatherIcon.setImageResource(R.drawable.w12_foggy);
                } else
                    weatherIcon.setImageResource(R.drawable.w_error);

                // Chooses the meal from the hour label. For 19시 through 23시, 00시 and 1시 through 8시
                // the breakfast text is shown, for 9시 through 13시 lunch, and for 14시 through 18시
                // dinner. For example, 10시 shows lunch. Any other string, such as 0시, 24시 or an
                // empty label, shows the error text.
                if(weatherTime.equals("1시") || weatherTime.equals("2시") || weatherTime.equals("3시") ||
                        weatherTime.equals("4시") || weatherTime.equals("5시") || weatherTime.equals("6시") ||
                        weatherTime.equals("7시") || weatherTime.equals("8시") || weatherTime.equals("19시") ||
                        weatherTime.equals("20시") || weatherTime.equals("21시") || weatherTime.equals("22시") ||
                        weatherTime.equals("23시") || weatherTime.equals("00시")) {
                    // If fewer than two menu cells were found, day1Breakfast is null and string
                    // concatenation shows the word null after the label.
                    currentMealText.setText("[아침]"+day1Breakfast);
                } else if(weatherTime.equals("9시") || weatherTime.equals("10시") || weatherTime.equals("11시") ||
                        weatherTime.equals("12시") || weatherTime.equals("13시")) {
                    currentMealText.setText("[점심]"+day1Lunch);
                } else if(weatherTime.equals("14시") || weatherTime.equals("15시") || weatherTime.equals("16시") ||
                        weatherTime.equals("17시") || weatherTime.equals("18시")) {
                    currentMealText.setText("[저녁]"+day1Dinner);
                } else
                    currentMealText.setText("시간오류");

                // Adds a suffix to the hour label. The other weather strings are shown exactly as
                // scraped.
                timeText.setText(weatherTime+" 기준");
                tempText.setText(weatherTemp);
                windDirectionText.setText(weatherWindDirection);
                windSpeedText.setText(weatherWindSpeed);
                humidityText.setText(weatherHumidity);
                rainfallText.setText(weatherRainfall);

                day1DateText.setText(day1Date);
            }
        }.execute();


        // Each of the next six buttons starts a screen of this app by its explicit class, without
        // any extras.
        Button foodButton = findViewById(R.id.foodButton);
        foodButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), FoodActivity.class);
                startActivity(intent);
            }
        });

        Button boardButton = findViewById(R.id.boardButton);
        boardButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BoardActivity.class);
                startActivity(intent);
            }
        });

        Button scheButton = findViewById(R.id.scheduleButton);
        scheButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), scheduleActivity.class);
                startActivity(intent);
            }
        });

        Button busButton = findViewById(R.id.timeButton);
        busButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), VehicleActivity.class);
                startActivity(intent);
            }
        });

        Button callButton = findViewById(R.id.callButton);
        callButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
                startActivity(intent);
            }
        });

        Button calButton = findViewById(R.id.calendarButton);
        calButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Ex11_CalendarActivity.class);
                startActivity(intent);
            }
        });

        Button dongtalkButton = findViewById(R.id.dongtalk);
        dongtalkButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getApplicationInfo throws NameNotFoundException when the package is not
                // installed. In that case the catch opens the store listing for the package
                // instead of launching the app.
                PackageManager pm = getPackageManager();

                try {
                    pm.getApplicationInfo("com.dbs.mthink.dyu", PackageManager.GET_META_DATA);
                    Intent intent = pm.getLaunchIntentForPackage("com.dbs.mthink.dyu");
                    startActivity( intent );
                } catch (PackageManager.NameNotFoundException e) {
                    Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dbs.mthink.dyu")   );
                    startActivity(intent);
                }
            }
        });

        // Uses the same install check and store fallback as the previous button, for a different
        // package.
        Button attd = findViewById(R.id.attButton);
        attd.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                PackageManager pm = getPackageManager();

                try {
                    pm.getApplicationInfo("kr.ac.dyu.atdc", PackageManager.GET_META_DATA);
                    Intent intent = pm.getLaunchIntentForPackage("kr.ac.dyu.atdc");
                    startActivity( intent );
                } catch (PackageManager.NameNotFoundException e) {
                    Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse("market://details?id=kr.ac.dyu.atdc")   );
                    startActivity(intent);
                }
            }
        });

        Button academicInfoButton = findViewById(R.id.button1);
        academicInfoButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web address with whatever app handles ACTION_VIEW for an http URI,
                // normally a browser.
                Intent intent= new Intent (Intent.ACTION_VIEW, Uri.parse("http://haksa.dyu.ac.kr/"));
                startActivity(intent);
            }
        });

        Button academicScheduleButton = findViewById(R.id.sche);
        academicScheduleButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent (Intent.ACTION_VIEW, Uri.parse("http://www.dyu.ac.kr/college-life/scheduled/"));
                startActivity(intent);

            }
        });

        TextView info = findViewById(R.id.information);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Pop screen, which resizes its own window over this one.
                Intent intent= new Intent (MainActivity.this,Pop.class);
                startActivity(intent);
            }
        });

    }


    @Override
    public void onBackPressed() {
        // A press 2000 ms or more after the recorded time records the new time and shows the hint.
        // A sooner press closes the screen. For example, presses at t and t+1500 ms close it,
        // while presses at t and t+2500 ms show the hint twice.
        if(System.currentTimeMillis() - lastBackPressTime >= 2000) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(getApplicationContext(), "뒤로 버튼을 한번 더 누르면 종료합니다.", Toast.LENGTH_SHORT).show();
        } else if(System.currentTimeMillis() - lastBackPressTime < 2000)
            finish();
    }
}
