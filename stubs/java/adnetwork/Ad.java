/*
 * Stand-in for the ad network (interstitial and rewarded ads): no ad network is reachable here,
 * so an ad is asked for and never fills.
 */
package adnetwork;

public class Ad {

    private boolean loaded;

    public void load() {
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
    }
}
