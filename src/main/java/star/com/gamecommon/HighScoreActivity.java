/*
 * Builds its view entirely in code: a vertical RecyclerView whose adapter starts with an empty
 * list. Once the list is the content view, the adapter is filled with the leaderboard's scores.
 */
package star.com.gamecommon;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.star.leaderboard.Leaderboard;

import java.util.ArrayList;

/** The high-score screen: the leaderboard's rows, best first, in a RecyclerView. */
public class HighScoreActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        HighScoreAdapter adapter = new HighScoreAdapter(this, new ArrayList<HighScoreEntity>());
        list.setAdapter(adapter);
        setContentView(list);
        // Scores are handed to the adapter only after it is attached and the view is set.
        adapter.set_data(Leaderboard.get_scores());
    }
}
