/*
 * Robolectric tests that open the phone book from the main screen and tap each list button, then
 * read the ListView that appears. They check its row count and the text shown in rows, and for the
 * facility list, the toast and the ACTION_DIAL intent that a row's dial button produces. They also
 * check that the counts survive a detach and reattach of the shown fragment. The Host rule serves
 * the pages that the main screen fetches, so openFromMain can get past the main screen's load.
 */
package com.zallelor.together.capstone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    @Rule public Host host = new Host();

    /**
     * Taps the button and runs the queued fragment swap at once so that the list view exists, then
     * has the Robolectric shadow build the row views, which a ListView does not create without a
     * layout pass.
     */
    private ListView show(AppCompatActivity contact, int button, int list) {
        contact.findViewById(button).performClick();
        contact.getSupportFragmentManager().executePendingTransactions();
        ListView rows = contact.findViewById(list);
        shadowOf(rows).populateItems();
        return rows;
    }

    /**
     * Reads the text of view id inside the row view at position, so show must have populated the
     * rows first.
     */
    private String row(ListView rows, int position, int id) {
        return ((TextView) rows.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsShowNumbersAndDialThem() throws Exception {
        AppCompatActivity contact = (AppCompatActivity) Host.openFromMain(R.id.callButton);

        ListView china = show(contact, R.id.chinaButton, R.id.listView1);
        assertEquals(11, china.getAdapter().getCount());
        assertEquals("짜장나라", row(china, 0, R.id.textView1));
        assertEquals("054-937-9994", row(china, 0, R.id.textView2));
        assertEquals("천궁", ((MyData) china.getAdapter().getItem(10)).getName());

        ListView rice = show(contact, R.id.riceButton, R.id.clistView2);
        assertEquals(4, rice.getAdapter().getCount());
        assertEquals("풍기소머리국밥", row(rice, 1, R.id.textView1));

        ListView facilities = show(contact, R.id.facilityButton, R.id.clistView10);
        assertEquals(28, facilities.getAdapter().getCount());
        assertEquals("054-630-1015", row(facilities, 1, R.id.textView2));
        // Tapping the second row's dial button should toast that place's name and start a dial
        // intent that carries the row's number as a tel: URI.
        facilities.getChildAt(1).findViewById(R.id.dialButton1).performClick();
        assertEquals("일신재행정실의 번호를 다이얼로 이동합니다.", ShadowToast.getTextOfLatestToast());
        Intent dial = shadowOf(contact.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:054-630-1015", dial.getDataString());
    }

    @Test
    public void listsKeepTheirRowsWhenTheirViewIsMadeAgain() throws Exception {
        AppCompatActivity contact = (AppCompatActivity) Host.openFromMain(R.id.callButton);
        int[][] lists = {{R.id.chinaButton, R.id.listView1, 11}, {R.id.riceButton, R.id.clistView2, 4}, {R.id.facilityButton, R.id.clistView10, 28}};
        for (int[] list : lists) {
            show(contact, list[0], list[1]);
            FragmentManager fragments = contact.getSupportFragmentManager();
            Fragment shown = fragments.findFragmentById(R.id.fragment);
            // Detaching and then reattaching the fragment destroys and rebuilds its view while the
            // fragment itself stays, so the count that follows checks that the rows are rebuilt
            // and not lost.
            fragments.beginTransaction().detach(shown).commitNow();
            fragments.beginTransaction().attach(shown).commitNow();
            assertEquals(list[2], ((ListView) contact.findViewById(list[1])).getAdapter().getCount());
        }
    }
}
