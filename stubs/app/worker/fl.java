// Stand-in for the ads SDK's mediation host listener: no network, no real ads.
package app.worker;

public interface fl {
    // The ad was closed.
    void p();

    // The ad was opened.
    void n();
}
