/*
 * Seeds the static leaderboard with four scores, opens HighScoreActivity and checks the rank,
 * name, score and marker view of each row in its list. Scores live in a static list, so clear()
 * runs after each test to empty it for the next.
 */
package star.com.gamecommon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.star.leaderboard.Leaderboard;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import puzzlelight.star.com.R;

@RunWith(RobolectricTestRunner.class)
public class HighScoreActivityTest {
    @After
    public void clear() {
        Leaderboard.clear();
    }

    @Test
    public void rows() {
        Leaderboard.submit("Ann", 120, false);
        Leaderboard.submit("Bob", 900, false);
        Leaderboard.submit("Me", 450, true);
        Leaderboard.submit("Cy", 30, false);
        // setup() runs the create, start and resume steps, so the activity has built its view
        // before the looper is idled.
        HighScoreActivity a = Robolectric.buildActivity(HighScoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The RecyclerView is taken as the first child of the content view.
        RecyclerView list = (RecyclerView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // The list is measured and laid out by hand at 720 by 1280 so it binds its rows; the four
        // asserted children depend on this layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(4, list.getChildCount());
        // Rows follow score from highest to lowest (900, 450, 120, 30), and the entry submitted
        // with is_me true shows its name followed by " (me)".
        String[][] want = {{"Bob", "900"}, {"Me (me)", "450"}, {"Ann", "120"}, {"Cy", "30"}};
        for (int r = 0; r < 4; r++) {
            View row = list.getChildAt(r);
            assertEquals((r + 1) + ".", text(row, R.id.order));
            assertEquals(want[r][0], text(row, R.id.name));
            assertEquals(want[r][1], text(row, R.id.score));
            // The thu_tu view must be visible for ranks 1 to 3 and gone for rank 4.
            assertEquals(r < 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.thu_tu).getVisibility());
        }
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
