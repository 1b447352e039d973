/*
 * Stand-in for the leaderboard (sign-in) service the high-score screen reads; the real service
 * is not rebuilt here. It holds only the scores submitted to it.
 */
package com.star.leaderboard;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import star.com.gamecommon.HighScoreEntity;

public class Leaderboard {
    private record Entry(String name, long score, boolean is_me) {}

    private static final List<Entry> scores = new ArrayList<>();

    public static void submit(String name, long score, boolean is_me) {
        scores.add(new Entry(name, score, is_me));
    }

    /** The submitted scores, best first, score as text. */
    public static ArrayList<HighScoreEntity> get_scores() {
        ArrayList<HighScoreEntity> list = new ArrayList<>();
        scores.stream().sorted(Comparator.comparingLong(Entry::score).reversed())
                .forEach(e -> list.add(new HighScoreEntity(e.name, String.valueOf(e.score), e.is_me)));
        return list;
    }

    public static void clear() {
        scores.clear();
    }
}
