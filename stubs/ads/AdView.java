/*
 * Stand-in for the ad network's banner view, which is a service this project does not rebuild: a
 * load finds no ad to show and says so to its listener.
 */
package ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onAdFailedToLoad();
        }
    }
}
