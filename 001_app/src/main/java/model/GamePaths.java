package model;

import java.util.Date;

/**
 * the one holder of the current game state: game path and language (set by AppConfig), the
 * current map and its folder, the trip and its flags, and the game date
 */
public class GamePaths {

    /**
     * Only mapFolder and gameDate belong to this instance; every other value is static, so
     * getInstance() is needed just for those two.
     */
    private static final GamePaths instance = new GamePaths();

    private static String gamePath = "";
    /**
     * Stays "deu" until setLanguage is called.
     */
    private static String language = "deu";
    /**
     * Null until setCurrentMap is called; readers have to allow for that.
     */
    private static MapInfo currentMap = null;
    /**
     * Null while no trip is known; tripActive is kept separately and is not derived from it.
     */
    private static Trip trip = null;
    private static boolean tripActive = false;
    private static boolean timetableActive = false;
    private String mapFolder = "";
    /**
     * Holds the construction time until a game date is set.
     */
    private Date gameDate = new Date();

    private GamePaths() {
    }

    public static GamePaths getInstance() {
        return instance;
    }

    public static String getGamePath() {
        return gamePath;
    }

    public static void setGamePath(String aGamePath) {
        gamePath = aGamePath;
    }

    /**
     * The game keeps its options.cfg in the game folder.
     */
    public static String getConfigDirectory() {
        return gamePath;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String aLanguage) {
        language = aLanguage;
    }

    public static MapInfo getCurrentMap() {
        return currentMap;
    }

    public static void setCurrentMap(MapInfo aMap) {
        currentMap = aMap;
    }

    public static Trip getTrip() {
        return trip;
    }

    public static void setTrip(Trip aTrip) {
        trip = aTrip;
    }

    public static boolean isTripActive() {
        return tripActive;
    }

    public static void setTripActive(boolean aTripActive) {
        tripActive = aTripActive;
    }

    public static boolean isTimetableActive() {
        return timetableActive;
    }

    public static void setTimetableActive(boolean aTimetableActive) {
        timetableActive = aTimetableActive;
    }

    /**
     * The folder name of the map under maps\, also the map id sent to the server.
     */
    public String getMapFolder() {
        return mapFolder;
    }

    public void setMapFolder(String aMapFolder) {
        mapFolder = aMapFolder;
    }

    public Date getGameDate() {
        return gameDate;
    }

    public void setGameDate(Date aGameDate) {
        gameDate = aGameDate;
    }
}
