/*
 * Stand-in for GiraffePlayer2 (tcking.github.com.giraffeplayer2), which Maven Central does not
 * serve: the events of a player.
 */
package tcking.github.com.giraffeplayer2;

public interface PlayerListener {
    void onPrepared(GiraffePlayer giraffePlayer);

    void onStart(GiraffePlayer giraffePlayer);

    void onPause(GiraffePlayer giraffePlayer);

    void onCompletion(GiraffePlayer giraffePlayer);
}
