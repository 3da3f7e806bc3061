// Stand-in for the ads SDK's full-screen content callback: no network, no real ads.
package c;

public abstract class b_2 {

    public b_2(int kind) {
    }

    // Dismissed.
    public void h() {
    }

    // Failed to show.
    public void i() {
    }

    // Shown.
    public void j() {
    }
}
