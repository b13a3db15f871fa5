/*
 * Tests the main screen after its fetch of the weather and menu pages has shown. They cover the
 * weather fields and the current meal, how the icon and the meal follow the page's icon path and
 * hour, and the toast and close when the menu page is missing. They also cover the two-press back
 * exit and where each button leads: to another activity, a web page, an installed app or a store
 * listing.
 */
package com.zallelor.together.capstone;

import static com.zallelor.together.capstone.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule public Host host = new Host();

    /**
     * Taps view id and returns the intent it started; getNextStartedActivity also removes that
     * intent, so each call sees only the intent from its own tap.
     */
    private Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsWeatherAndTodaysMeal() throws Exception {
        MainActivity main = Host.openMain();
        // Compares the resource id that the icon drawable was created from, because drawables
        // themselves cannot be compared for equality.
        assertEquals(R.drawable.w1_sun, shadowOf(main.weatherIcon.getDrawable()).getCreatedFromResId());
        assertEquals("14시 기준", text(main, R.id.w_time));
        assertEquals("21.5℃", text(main, R.id.w_temp));
        assertEquals("북서", text(main, R.id.w_windway));
        assertEquals("2.4m/s", text(main, R.id.w_windspeed));
        assertEquals("45%", text(main, R.id.w_humid));
        assertEquals("0mm", text(main, R.id.w_rainfall));
        assertEquals("12월 14일(월)", text(main, R.id.tdays1));
        assertEquals("[저녁]제육볶음 된장찌개", text(main, R.id.tofoods));
    }

    @Test
    public void iconAndMealFollowThePage() throws Exception {
        // Each case gives an icon path, an hour label and the expected meal: 00시 gives breakfast,
        // 9시 lunch and 24시 the error text, while icon12 maps to w12_foggy and both icon13 and an
        // empty path give w_error.
        String[][] cases = {
                {"../icon/12icon/icon12.png", "00시", "[아침]쌀밥 미역국 계란말이"},
                {"../icon/12icon/icon13.png", "9시", "[점심]카레라이스 단무지"},
                {"", "24시", "시간오류"}};
        int[] icons = {R.drawable.w12_foggy, R.drawable.w_error, R.drawable.w_error};
        for (int i = 0; i < cases.length; i++) {
            // Rewriting the file between openings works because the page is built again from the
            // file on every request.
            host.write("weather.properties", "icon=" + cases[i][0] + "\ntime=" + cases[i][1] + "\n");
            MainActivity main = Host.openMain();
            assertEquals(icons[i], shadowOf(main.weatherIcon.getDrawable()).getCreatedFromResId());
            assertEquals(cases[i][2], text(main, R.id.tofoods));
        }
    }

    @Test
    public void offlineShowsToastAndCloses() throws Exception {
        // With the menu file gone the menu page answers 404, and the main screen treats that as a
        // lost connection.
        assertTrue(new File(host.data, "menu.txt").delete());
        MainActivity main = Host.openMain();
        assertEquals("인터넷 연결을 확인해주세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = Host.openMain();
        main.onBackPressed();
        assertEquals("뒤로 버튼을 한번 더 누르면 종료합니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After two seconds the first press has expired, so the next press only warns again, and
        // the third press, right after it, closes the screen.
        Thread.sleep(2000);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void buttonsOpenScreensAndPages() throws Exception {
        MainActivity main = Host.openMain();
        // buttons and screens are parallel arrays, so a tap on buttons[i] must start screens[i].
        int[] buttons = {R.id.foodButton, R.id.boardButton, R.id.scheduleButton, R.id.timeButton, R.id.callButton,
                R.id.calendarButton, R.id.information};
        Class<?>[] screens = {FoodActivity.class, BoardActivity.class, scheduleActivity.class, VehicleActivity.class,
                ContactActivity.class, Ex11_CalendarActivity.class, Pop.class};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(screens[i].getName(), click(main, buttons[i]).getComponent().getClassName());
        }
        Intent page = click(main, R.id.button1);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://haksa.dyu.ac.kr/", page.getDataString());
        assertEquals("http://www.dyu.ac.kr/college-life/scheduled/", click(main, R.id.sche).getDataString());
    }

    @Test
    public void campusAppsLaunchWhenInstalledElseOpenTheStore() throws Exception {
        Host.install("com.dbs.mthink.dyu");
        MainActivity main = Host.openMain();
        assertEquals("com.dbs.mthink.dyu", click(main, R.id.dongtalk).getComponent().getPackageName());
        Intent store = click(main, R.id.attButton);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=kr.ac.dyu.atdc", store.getDataString());
    }

    @Test
    public void boardScheduleAndCalendarShowTheirLayouts() throws Exception {
        MainActivity main = Host.openMain();
        // The board and schedule layouts each hold a single TextView title, and the calendar
        // layout holds a CalendarView, as the first child of the content frame.
        main.findViewById(R.id.boardButton).performClick();
        assertEquals("게시판", ((TextView) content(Host.follow(main))).getText().toString());
        main.findViewById(R.id.scheduleButton).performClick();
        assertEquals("일정", ((TextView) content(Host.follow(main))).getText().toString());
        main.findViewById(R.id.calendarButton).performClick();
        assertTrue(content(Host.follow(main)) instanceof CalendarView);
    }

    /**
     * Returns the first child of the window's content frame, which is the root of the layout that
     * was passed to setContentView.
     */
    static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
