// Stand-in of the Steam client's app queries: no DLC counts as installed (unpaid).
package steam;

public class SteamApps {
    public boolean isDlcInstalled(int dlcId) {
        // This stub always gives false, whatever the id, unlike the Steam client, which gives true
        // once the DLC is installed.
        return false;
    }
}
