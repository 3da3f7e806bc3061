// Small working replacement for a state holder: update(int) stores the new state in sharedState.
package app.worker;

public class StateUpdater {
    public static int sharedState;

    public void update(int state) {
        sharedState = state;
    }
}
