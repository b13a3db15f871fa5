/*
 * Tests the meal screen that the main screen opens. It checks that the screen shows four days of
 * dates and meals from the served menu page. It also checks that a missing page leaves the screen
 * open, with null in each meal slot.
 */
package com.zallelor.together.capstone;

import static com.zallelor.together.capstone.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoodActivityTest {
    @Rule public Host host = new Host();

    @Test
    public void showsFourDaysOfMeals() throws Exception {
        Activity food = Host.openFromMain(R.id.foodButton);
        // The meals arrive from a background fetch, so the looper runs until the fourth day's text
        // is filled.
        Host.waitFor(() -> !text(food, R.id.foods4).isEmpty());
        assertEquals("12월 14일(월)", text(food, R.id.days1));
        assertEquals("12월 17일(목)", text(food, R.id.days4));
        assertEquals("[아침] 토스트 우유\n\n[점심] 짜장면 탕수육\n\n[저녁] 김치찌개 고등어구이", text(food, R.id.foods2));
        assertEquals("[아침] 쌀밥 북엇국 김\n\n[점심] 돈까스 양배추샐러드\n\n[저녁] 불고기 순두부찌개", text(food, R.id.foods4));
    }

    @Test
    public void opensWithoutTheMenuPage() throws Exception {
        MainActivity main = Host.openMain();
        // The menu file is deleted only after the main screen has loaded, so only the meal
        // screen's own fetch receives the 404.
        assertTrue(new File(host.data, "menu.txt").delete());
        main.findViewById(R.id.foodButton).performClick();
        Activity food = Host.follow(main);
        Host.waitFor(() -> !text(food, R.id.foods1).isEmpty());
        assertFalse(food.isFinishing());
        assertEquals("[아침] null\n\n[점심] null\n\n[저녁] null", text(food, R.id.foods1));
    }
}
