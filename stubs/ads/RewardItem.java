// Stand-in for the ads SDK's reward item: no network, no real ads.
package ads;

public final class RewardItem {
    public final RemoteReward reward;

    public RewardItem(RemoteReward reward) {
        this.reward = reward;
    }
}
