// Stand-in for the ads SDK's reward: no network, no real ads.
package app.worker;

public final class fp {
    private final int amount;

    public fp(int amount) {
        this.amount = amount;
    }

    // The reward amount.
    public int c() {
        return amount;
    }
}
