// Small working replacement for a request dispatcher: makes requests and keeps every submission in order.
package app.worker;

import java.util.ArrayList;
import java.util.List;

public final class Dispatcher {
    public final State state = new State();
    public final List<Submission> submissions = new ArrayList<>();

    public Request newRequest() {
        return new Request(null);
    }

    public Request requestFor(Key key) {
        return new Request(key);
    }

    public synchronized void submit(Request request, int code, Completion completion) {
        submissions.add(new Submission(request, code, completion));
    }

    public static final class State {
        public Key key;
    }

    public static final class Submission {
        public final Request request;
        public final int code;
        public final Completion completion;

        public Submission(Request request, int code, Completion completion) {
            this.request = request;
            this.code = code;
            this.completion = completion;
        }
    }
}
