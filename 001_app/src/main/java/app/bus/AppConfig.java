/*
 * Keeps the application settings in static fields, writes them to a six-line config.cfg in the
 * application folder and reads them back, and passes several of them on to other holders when they
 * change. setGamePath and setLanguage forward to GamePaths, while setOnlineMode,
 * setBackgroundColor and setRouteColor forward to DisplaySettings, the two colours as hex strings.
 * saveConfig and loadConfig must agree on the line order: path, language, online mode, start flag,
 * background colour, route colour. Every member is static and the only constructor is private.
 */
package app.bus;

import model.GamePaths;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.paint.Color;
import pedepe_helper.AppPaths;
import pedepe_helper.FileUtil;

/**
 * application settings, stored in config.cfg
 */
public class AppConfig {

    private static final String VERSION = "1.6.6.0";
    public static final boolean DEBUG = false;

    /**
     * Holds a trailing backslash whenever it is set through setGamePath, and getVehiclesPath
     * relies on that when it appends its subfolder.
     */
    private static String gamePath = "C:\\Program Files (x86)\\Steam\\steamapps\\common\\OMSI 2\\";
    private static String language = "deu";
    private static boolean onlineMode = true;
    private static boolean startOmsi = true;
    private static Color backgroundColor = Color.rgb(190, 255, 185);
    private static Color routeColor = Color.rgb(255, 0, 0);
    private static boolean steamVersion = false;
    private static String steamId = "";

    private AppConfig() {
    }

    public static String getGamePath() {
        return gamePath;
    }

    public static String getVehiclesPath() {
        return gamePath + "vehicles\\";
    }

    public static void setGamePath(String gamePath) {
        // Appends the separator so later concatenations work. For example, D:\Games\X becomes
        // D:\Games\X\, and getVehiclesPath then gives D:\Games\X\vehicles\.
        if (!gamePath.endsWith("\\")) {
            gamePath += "\\";
        }
        AppConfig.gamePath = gamePath;
        GamePaths.setGamePath(AppConfig.gamePath);
        // Makes sure a plugins folder exists under the new path, creating it when it is missing.
        if (!FileUtil.fileExists(AppConfig.gamePath + "plugins")) {
            FileUtil.createDirectory(AppConfig.gamePath + "plugins");
        }
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
        AppConfig.language = language;
        GamePaths.setLanguage(AppConfig.language);
    }

    public static String getVersion() {
        return VERSION;
    }

    public static void saveConfig() {
        ArrayList<String> inhalt = new ArrayList<String>();

        inhalt.add(gamePath);
        inhalt.add(language);
        inhalt.add(String.valueOf(onlineMode));
        inhalt.add(String.valueOf(isStartOmsi()));
        // Colours are stored as their 0.0 to 1.0 components joined by #. For example, the default
        // background rgb(190, 255, 185) is written as roughly 0.745#1.0#0.725#1.0.
        inhalt.add(getBackgroundColor().getRed() + "#" + getBackgroundColor().getGreen() + "#" + getBackgroundColor().getBlue() + "#" + getBackgroundColor().getOpacity());
        inhalt.add(getRouteColor().getRed() + "#" + getRouteColor().getGreen() + "#" + getRouteColor().getBlue() + "#" + getRouteColor().getOpacity());

        FileUtil.writeLines(inhalt, AppPaths.resolve("config.cfg"));
    }

    /**
     * Reads the lines in the order saveConfig writes them, and a missing file leaves every default
     * in place. Any failure, such as a short file or an unparsable number, ends the load silently:
     * lines read before it keep their new values and later settings keep their defaults.
     */
    public static void loadConfig() {
        if (FileUtil.fileExists(AppPaths.resolve("config.cfg"))) {
            try {
                List<String> inhalt = FileUtil.readLines(AppPaths.resolve("config.cfg"));
                // A stored path is taken only if it passes the folder check. It is assigned to the
                // field directly, so the trailing backslash, GamePaths and the plugins folder are
                // not handled here the way setGamePath handles them.
                if (InputValidator.isGameFolder(inhalt.get(0))) {
                    gamePath = inhalt.get(0);
                }

                // Assigned to the field directly, unlike setLanguage, so GamePaths is not updated
                // by this line.
                language = inhalt.get(1);
                // Goes through the setter, as do both colours below, so DisplaySettings receives
                // these values too.
                setOnlineMode(Boolean.parseBoolean(inhalt.get(2)));
                startOmsi = Boolean.parseBoolean(inhalt.get(3));

                String[] farbe = inhalt.get(4).split("#");
                // The Color constructor rejects components outside 0.0 to 1.0, and the catch below
                // then ends the load.
                setBackgroundColor(new Color(Float.parseFloat(farbe[0]), Float.parseFloat(farbe[1]), Float.parseFloat(farbe[2]), Float.parseFloat(farbe[3])));

                farbe = inhalt.get(5).split("#");
                setRouteColor(new Color(Float.parseFloat(farbe[0]), Float.parseFloat(farbe[1]), Float.parseFloat(farbe[2]), Float.parseFloat(farbe[3])));

            } catch (Exception ex) {
            }
        }
    }

    public static boolean isOnlineMode() {
        return onlineMode;
    }

    public static void setOnlineMode(boolean aModusOnline) {
        onlineMode = aModusOnline;
        DisplaySettings.setOnlineMode(aModusOnline);
    }

    public static void setStartOmsi(boolean aMitOmsiStarten) {
        startOmsi = aMitOmsiStarten;
    }

    public static void setBackgroundColor(Color aHintergrundfarbe) {
        backgroundColor = aHintergrundfarbe;
        // The hex form multiplies each component by 255 and truncates it to an int. For example,
        // pure red (1.0, 0.0, 0.0) gives "#ff0000", in lower case.
        DisplaySettings.setBackgroundColorHex(String.format("#%02x%02x%02x", (int) (backgroundColor.getRed() * 255), (int) (backgroundColor.getGreen() * 255), (int) (backgroundColor.getBlue() * 255)));
    }

    public static boolean isStartOmsi() {
        return startOmsi;
    }

    public static Color getBackgroundColor() {
        return backgroundColor;
    }

    public static Color getRouteColor() {
        return routeColor;
    }

    public static void setRouteColor(Color aRoutenfarbe) {
        routeColor = aRoutenfarbe;
        DisplaySettings.setRouteColorHex(String.format("#%02x%02x%02x", (int) (routeColor.getRed() * 255), (int) (routeColor.getGreen() * 255), (int) (routeColor.getBlue() * 255)));
    }

    /**
     * The two fields behind these accessors are neither written by saveConfig nor read by
     * loadConfig, so they last only for the current run.
     */
    public static boolean isSteamVersion() {
        return steamVersion;
    }

    public static void setSteamVersion(boolean steamVersion) {
        AppConfig.steamVersion = steamVersion;
    }

    public static String getSteamId() {
        return steamId;
    }

    public static void setSteamId(String steamid) {
        steamId = steamid;
    }
}
