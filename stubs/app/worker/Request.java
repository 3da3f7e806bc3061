// Small working replacement: a request, with the key it was made for (null for a new request).
package app.worker;

public final class Request {
    public final Key key;

    public Request(Key key) {
        this.key = key;
    }
}
