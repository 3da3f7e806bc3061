/*
 * A do-nothing implementation of two callback interfaces: onComplete runs no code, and then always
 * returns an already finished task with a null result, whatever was fetched.
 */
package callbacks;

import app.pray.ui.AdCallback;

import tasks.SuccessContinuation;
import tasks.TaskImpl;

/**
 * kind 0: the callback MyOpenAds hands to showAd; nothing is left to do after the ad. kind 7: the
 * step between the config fetch and its activation; the fetch result is dropped.
 */
public final class SimpleCallback implements AdCallback, SuccessContinuation {
    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final TaskImpl then(Object fetched) {
        return TaskImpl.forResult(null);
    }
}
