/*
 * Stand-in for the ad network's interstitial, which is a service this project does not rebuild: a
 * load finds no ad, so there is never one loaded to show.
 */
package ads;

public class InterstitialAd {

    private AdListener adListener;

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onAdFailedToLoad();
        }
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
