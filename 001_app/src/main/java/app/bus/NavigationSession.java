package app.bus;

import model.AppInit;
import model.GamePaths;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import pedepe_helper.AppPaths;
import pedepe_helper.FileUtil;

import steam.SteamApps;

import webservices.NavigationOne;

/**
 * the session with the game server: web-service port, device id, hardware id, activation and
 * the values the activation returns
 */
public class NavigationSession {

    /**
     * This is an eager singleton; steamApps is likewise shared by every caller.
     */
    private static final NavigationSession instance = new NavigationSession();
    private static final SteamApps steamApps = new SteamApps();
    private NavigationOne navigationOne;
    /**
     * Null means not yet computed, and "" means the computation failed. The failure is cached too,
     * so it is never retried.
     */
    private String hardwareId = null;
    private String serialNumber = "";
    private String userName = "";
    private byte level = 0;
    private int mode = 0;
    private boolean invisible = false;

    private NavigationSession() {
    }

    public static NavigationSession getInstance() {
        return instance;
    }

    /**
     * Baut den Port zum Server; die WSDL-Adresse kommt aus der Einstellung zenrozo.navigation.wsdl
     */
    public void initNavigation() throws MalformedURLException {
        // The system property overrides the default address. A malformed value throws before the
        // existing port is replaced.
        URL wsdl = new URL(System.getProperty("zenrozo.navigation.wsdl", "https://navigation-service.example:8445/ZenroZo-war/NavigationOne?wsdl"));
        navigationOne = Service.create(wsdl, new QName("http://webservices/", "NavigationOneService"))
                .getPort(new QName("http://webservices/", "NavigationOnePort"), NavigationOne.class);
    }

    public NavigationOne getNavigationOne() {
        return navigationOne;
    }

    /**
     * @return die Geräte-ID aus geraeteId.cfg im Programmordner, "" wenn es sie nicht gibt
     */
    public String loadDeviceId() {
        List<String> datei = FileUtil.readLines(AppPaths.resolve("geraeteId.cfg"));
        // Only the first line of the file is used.
        return datei.isEmpty() ? "" : datei.get(0);
    }

    public void saveDeviceId(String geraeteId) {
        List<String> datei = new ArrayList<>();
        datei.add(geraeteId);
        FileUtil.writeLines(datei, AppPaths.resolve("geraeteId.cfg"));
    }

    public boolean verifyDeviceId() {
        return !loadDeviceId().isEmpty();
    }

    /**
     * Einmal berechnet aus dem Rechnernamen und den MAC-Adressen dieses Rechners; "" wenn das nicht geht
     */
    public synchronized String getHardwareId() {
        // The method is synchronized so concurrent first calls compute the ID only once.
        if (hardwareId == null) {
            StringBuilder merkmale = new StringBuilder();
            try {
                merkmale.append(InetAddress.getLocalHost().getHostName());
                for (NetworkInterface netzwerk : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    // Interfaces without a hardware address are skipped. Adding or removing an
                    // adapter, or renaming the computer, yields a different ID.
                    if (netzwerk.getHardwareAddress() != null) {
                        merkmale.append(Arrays.toString(netzwerk.getHardwareAddress()));
                    }
                }
                hardwareId = AppPaths.hash(merkmale.toString());
            } catch (Exception e) {
                hardwareId = "";
            }
        }
        return hardwareId;
    }

    /**
     * Fragt den Server, ob diese Software auf diesem Gerät aktiviert ist. Antwort bei Erfolg:
     * "0;Seriennummer;Benutzername;Level;Modus"
     */
    public boolean activateSoftware() {
        // This needs initNavigation to have run first, because navigationOne is only set there.
        String antwort = navigationOne.softwareAktiviert(loadDeviceId(), getHardwareId());
        // Any answer that does not start with "0;" counts as not activated. The serial, user,
        // level and mode then keep their previous values.
        if (!antwort.startsWith("0;")) {
            return false;
        }
        // For example, "0;S1;user1;2;3" gives serial S1, user user1, level 2 and mode 3. A level
        // outside -128..127 throws NumberFormatException.
        String[] teile = antwort.split(";");
        serialNumber = teile[1];
        userName = teile[2];
        level = Byte.parseByte(teile[3]);
        mode = Integer.parseInt(teile[4]);
        return true;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String aUserName) {
        userName = aUserName;
    }

    public byte getLevel() {
        return level;
    }

    public int getMode() {
        return mode;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean aInvisible) {
        invisible = aInvisible;
    }

    public void selectMap(String name) {
        GamePaths.getInstance().setMapFolder(name);
    }

    /**
     * Die Karte wurde im Spiel geöffnet: merkt sie im GameLogMonitor, wählt sie aus und lädt sie
     */
    public void onMapOpened(String name) {
        // The folder is recorded and selected before loading. loadMap returns null for a map that
        // is not installed, so the current map can become null.
        GameLogMonitor.getInstance().getMapFolder().set(name);
        selectMap(name);
        GamePaths.setCurrentMap(AppInit.getInstance().loadMap(name));
    }

    public void shutdown() {
        // This ends the JVM immediately. Shutdown hooks still run, but no other cleanup does.
        System.exit(0);
    }

    public static SteamApps getSteamApps() {
        return steamApps;
    }
}
