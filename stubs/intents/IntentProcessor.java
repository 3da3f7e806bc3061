// Stand-in for the object that EventReceiver kind 1 hands each received intent to.
package intents;

import android.content.Intent;

public interface IntentProcessor {
    void process(Intent intent);
}
