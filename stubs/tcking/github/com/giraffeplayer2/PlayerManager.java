/*
 * Stand-in for GiraffePlayer2's PlayerManager (not served by Maven Central): knows the player that
 * played last.
 */
package tcking.github.com.giraffeplayer2;

public class PlayerManager {
    private static final PlayerManager instance = new PlayerManager();
    private GiraffePlayer currentPlayer;

    public static PlayerManager getInstance() {
        return instance;
    }

    public GiraffePlayer getCurrentPlayer() {
        return currentPlayer;
    }

    void setCurrentPlayer(GiraffePlayer currentPlayer) {
        this.currentPlayer = currentPlayer;
    }
}
