// Stand-in for the ads SDK's reward listener: no network, no real ads.
package ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
