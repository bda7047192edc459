/*
 * Plain stand-in for the ad network, which is not rebuilt here: it takes requests for an ad and
 * never has one to show.
 */
package adnetwork;

public class InterstitialAd {

    private int requests;

    public void loadAd() {
        requests++;
    }

    public int getRequestCount() {
        return requests;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
