package star.com.gamecommon;

/**
 * One high-score row: the player's name, the score as text, and whether it is this player.
 */
public class HighScoreEntity {
    private String name;
    /**
     * The score is kept as text and shown as given, so nothing here orders rows by it.
     */
    private String score;
    /**
     * True marks the current player's own row.
     */
    private boolean is_me;

    public HighScoreEntity(String name, String score, boolean is_me) {
        this.name = name;
        this.score = score;
        this.is_me = is_me;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public boolean is_me() {
        return is_me;
    }
}
