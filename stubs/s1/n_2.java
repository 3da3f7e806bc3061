// Stand-in for the ads SDK's reward listener: no network, no real ads.
package s1;

public interface n_2 {
    void i(app.worker.d8 rewardItem);
}
