/*
 * Stand-in for the ad network's SDK, which is a service this project does not rebuild: the
 * callbacks that its banner and interstitial send.
 */
package ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad() {
    }

    public void onAdClosed() {
    }
}
