// Stand-in for the ads SDK's reward, as its remote service hands it over: no network, no real ads.
package ads;

import android.os.RemoteException;

public final class RemoteReward {
    private final int amount;

    public RemoteReward(int amount) {
        this.amount = amount;
    }

    public int getAmount() throws RemoteException {
        return amount;
    }
}
