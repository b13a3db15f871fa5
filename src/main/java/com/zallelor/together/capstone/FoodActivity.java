/*
 * Downloads a web page of meal listings, pulls out the cells of its table with Jsoup, and shows
 * the menus for the first four days on screen. onCreate binds eight TextViews and then starts an
 * AsyncTask. Its doInBackground does the network call and parsing off the UI thread, storing each
 * of the first 24 cells in one of the day fields. onPostExecute then runs on the UI thread,
 * reading those shared fields to log all six days and fill the views. Days five and six are only
 * logged.
 */
package com.zallelor.together.capstone;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FoodActivity extends AppCompatActivity {

    /**
     * Written by the background task and not read after parsing, so it could be a local there.
     */
    Document doc = null;

    /**
     * Every td found inside the responsive table's body, in document order; only the first 24 are
     * used.
     */
    Elements foodCellElements;

    /**
     * The 24 strings for six days are filled only by doInBackground and read by onPostExecute; any
     * slot the page did not supply stays null.
     */
    String day1Date;
    String day1Breakfast;
    String day1Lunch;
    String day1Dinner;
    String day2Date;
    String day2Breakfast;
    String day2Lunch;
    String day2Dinner;
    String day3Date;
    String day3Breakfast;
    String day3Lunch;
    String day3Dinner;
    String day4Date;
    String day4Breakfast;
    String day4Lunch;
    String day4Dinner;
    String day5Date;
    String day5Breakfast;
    String day5Lunch;
    String day5Dinner;
    String day6Date;
    String day6Breakfast;
    String day6Lunch;
    String day6Dinner;

    /**
     * The four date views pair with the four food views by number, and each pair shows one day.
     */
    TextView tdays1, tdays2, tdays3, tdays4;
    TextView tfoods1, tfoods2, tfoods3, tfoods4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they would return
        // null.
        setContentView(R.layout.activity_food);

        tdays1 = findViewById(R.id.days1);
        tdays2 = findViewById(R.id.days2);
        tdays3 = findViewById(R.id.days3);
        tdays4 = findViewById(R.id.days4);

        tfoods1 = findViewById(R.id.foods1);
        tfoods2 = findViewById(R.id.foods2);
        tfoods3 = findViewById(R.id.foods3);
        tfoods4 = findViewById(R.id.foods4);

        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {

                try{

                    doc = Jsoup.connect("http://dorm.dyu.ac.kr/m4/menu_01.asp").get();

                    // The selector flattens every row into one run of cells, so each cell's
                    // meaning comes only from its position in that run.
                    foodCellElements = doc.select("div.table-responsive table tbody td");
                    int position = 0;

                    // Cells come in groups of four per day: date, breakfast, lunch, dinner
                    for(Element td:foodCellElements){
                        // Counting starts at 1, so cell n goes to day (n-1)/4+1 and slot (n-1)%4.
                        // For example, n=6 gives day 2, slot 1, which is day2Breakfast.
                        position++;

                        if(position == 1)
                            day1Date = td.text();
                        else if(position == 2)
                            day1Breakfast = td.text();
                        else if(position == 3)
                            day1Lunch = td.text();
                        else if(position == 4)
                            day1Dinner = td.text();
                        else if(position == 5)
                            day2Date = td.text();
                        else if(position == 6)
                            day2Breakfast = td.text();
                        else if(position == 7)
                            day2Lunch = td.text();
                        else if(position == 8)
                            day2Dinner = td.text();
                        else if(position == 9)
                            day3Date = td.text();
                        else if(position == 10)
                            day3Breakfast = td.text();
                        else if(position == 11)
                            day3Lunch = td.text();
                        else if(position == 12)
                            day3Dinner = td.text();
                        else if(position == 13)
                            day4Date = td.text();
                        else if(position == 14)
                            day4Breakfast = td.text();
                        else if(position == 15)
                            day4Lunch = td.text();
                        else if(position == 16)
                            day4Dinner = td.text();
                        else if(position == 17)
                            day5Date = td.text();
                        else if(position == 18)
                            day5Breakfast = td.text();
                        else if(position == 19)
                            day5Lunch = td.text();
                        else if(position == 20)
                            day5Dinner = td.text();
                        else if(position == 21)
                            day6Date = td.text();
                        else if(position == 22)
                            day6Breakfast = td.text();
                        else if(position == 23)
                            day6Lunch = td.text();
                        else if(position == 24)
                            day6Dinner = td.text();
                        else
                            break;
                    }
                }catch (IOException e){
                    // A failed download is only printed. doc stays null, all day fields stay null,
                    // and onPostExecute still runs with them.
                    e.printStackTrace();
                }

                // The result is unused because onPostExecute reads the fields directly.
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);

                // Appending "" turns each value into a non-null String, so unfilled fields are
                // logged as the text "null".
                Log.i("TAG", day1Date + "");
                Log.i("TAG", day1Breakfast + "");
                Log.i("TAG", day1Lunch + "");
                Log.i("TAG", day1Dinner + "");
                Log.i("TAG", day2Date + "");
                Log.i("TAG", day2Breakfast + "");
                Log.i("TAG", day2Lunch + "");
                Log.i("TAG", day2Dinner + "");
                Log.i("TAG", day3Date + "");
                Log.i("TAG", day3Breakfast + "");
                Log.i("TAG", day3Lunch + "");
                Log.i("TAG", day3Dinner + "");
                Log.i("TAG", day4Date + "");
                Log.i("TAG", day4Breakfast + "");
                Log.i("TAG", day4Lunch + "");
                Log.i("TAG", day4Dinner + "");
                Log.i("TAG", day5Date + "");
                Log.i("TAG", day5Breakfast + "");
                Log.i("TAG", day5Lunch + "");
                Log.i("TAG", day5Dinner + "");
                Log.i("TAG", day6Date + "");
                Log.i("TAG", day6Breakfast + "");
                Log.i("TAG", day6Lunch + "");
                Log.i("TAG", day6Dinner + "");

                // Only days one to four have views; day 5 and day 6 values appear only in the log
                // above.
                tdays1.setText(day1Date);
                tdays2.setText(day2Date);
                tdays3.setText(day3Date);
                tdays4.setText(day4Date);

                // Meals are labelled breakfast, lunch and dinner in Korean and separated by blank
                // lines. Because of string concatenation, a missing meal shows as the word null.
                tfoods1.setText("[아침] "+day1Breakfast+"\n\n[점심] "+day1Lunch+"\n\n[저녁] "+day1Dinner);
                tfoods2.setText("[아침] "+day2Breakfast+"\n\n[점심] "+day2Lunch+"\n\n[저녁] "+day2Dinner);
                tfoods3.setText("[아침] "+day3Breakfast+"\n\n[점심] "+day3Lunch+"\n\n[저녁] "+day3Dinner);
                tfoods4.setText("[아침] "+day4Breakfast+"\n\n[점심] "+day4Lunch+"\n\n[저녁] "+day4Dinner);
            }
        }.execute();
    }
}
