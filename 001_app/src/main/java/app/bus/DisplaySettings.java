/*
 * Holds display values in static fields behind plain getters and setters. AppConfig's setters push
 * the online mode and both colours here, the colours as lower-case hex strings.
 */
package app.bus;

/**
 * the attributes of this class contain values of the user interface
 *
 */
public class DisplaySettings {

    private static boolean rotationEnabled = true;
    private static int refreshRate = 100;
    /**
     * These default hex strings match AppConfig's default colours, rgb(190, 255, 185) and pure
     * red, so both holders agree before any setter runs.
     */
    private static String backgroundColorHex = "#BEFFB9";
    private static String routeColorHex = "#FF0000";
    private static boolean onlineMode = true;

    public static boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public static void setRotationEnabled(boolean aRotation) {
        rotationEnabled = aRotation;
    }

    public static int getRefreshRate() {
        return refreshRate;
    }

    public static void setRefreshRate(int aAktualisierungsrate) {
        refreshRate = aAktualisierungsrate;
    }

    public static String getBackgroundColorHex() {
        return backgroundColorHex;
    }

    public static void setBackgroundColorHex(String aHintergrundfarbe) {
        backgroundColorHex = aHintergrundfarbe;
    }

    public static String getRouteColorHex() {
        return routeColorHex;
    }

    public static void setRouteColorHex(String aRoutenfarbe) {
        routeColorHex = aRoutenfarbe;
    }

    public static boolean isOnlineMode() {
        return onlineMode;
    }

    public static void setOnlineMode(boolean aOnlineModus) {
        onlineMode = aOnlineModus;
    }
}
