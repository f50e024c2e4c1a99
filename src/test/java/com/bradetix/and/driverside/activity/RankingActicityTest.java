/*
 * Opens the ranking screen from the home drawer, taps a driver's row, and checks that the reward
 * screen that follows lists a 200 yuan balance top-up.
 */
package com.bradetix.and.driverside.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RankingActicityTest {
    @Test
    public void rankingOpensADriversRewards() throws Exception {
        RankingActicity ranking = Servers.drawer(Servers.home("13800000001"), R.id.ranking_item);
        RecyclerView list = ranking.findViewById(R.id.recycler_view);
        // Rows load asynchronously, so the test waits until the named row exists before clicking
        // it.
        Servers.waitFor(() -> Servers.row(list, "张师傅") != null);
        Servers.row(list, "张师傅").performClick();
        LockActivity lock = Servers.next(ranking);
        LinearLayout rows = lock.findViewById(R.id.Layout_Lock);
        Servers.waitFor(() -> rows.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        // Only even-indexed children are read as entries, each joined from its content and money
        // texts. The odd-indexed children in between are skipped.
        for (int i = 0; i < rows.getChildCount(); i += 2) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.Text_Content)).getText() + " "
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.Text_Money)).getText());
        }
        // The assertion message is the full list that was read, so a failure shows every entry
        // that appeared.
        assertTrue(shown.toString(), shown.contains("余额充值 200.0元"));
    }
}
