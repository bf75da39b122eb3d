package mediation.ads;

import java.util.HashMap;

import mediation.tracking3.VastManager;

/**
 * The parsed VAST of the latest ad of each type (1 banner, 2 interstitial, 3 native media,
 * 4 splash, 7 reward), put by VastHelper and read by the players.
 */
public class AdFactory {
    public static AdFactory instance;
    public final HashMap<Integer, VastManager> vastManagers = new HashMap<>();

    public static synchronized AdFactory getInstance() {
        if (instance == null) {
            instance = new AdFactory();
        }
        return instance;
    }

    public synchronized void putVastManager(VastManager manager, int adType) {
        vastManagers.put(adType, manager);
    }

    public synchronized VastManager getVast(int adType) {
        return vastManagers.get(adType);
    }
}
