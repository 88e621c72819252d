/*
 * Stand-in for GiraffePlayer2's DefaultPlayerListener (not served by Maven Central): a listener
 * that ignores every event, to override the ones wanted.
 */
package tcking.github.com.giraffeplayer2;

public class DefaultPlayerListener implements PlayerListener {
    @Override
    public void onPrepared(GiraffePlayer giraffePlayer) {
    }

    @Override
    public void onStart(GiraffePlayer giraffePlayer) {
    }

    @Override
    public void onPause(GiraffePlayer giraffePlayer) {
    }

    @Override
    public void onCompletion(GiraffePlayer giraffePlayer) {
    }
}
