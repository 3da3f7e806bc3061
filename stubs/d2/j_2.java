// Stand-in for the ads SDK's mediation listener type: no network, no real ads.
package d2;

public interface j_2 {
}
