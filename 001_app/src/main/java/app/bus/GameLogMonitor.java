/*
 * Polls the game's log file on a background thread to find out which map is loaded and whether a
 * trip is active, and decides when the minimap should close or the app shut down. run() starts a
 * TripFetcher, then on each pass reads the whole log. If there is no edit-mode line, the newest
 * map-loading line gives the map folder, and a new folder triggers NavigationSession.onMapOpened
 * and a minimap reload on the FX thread. Trip changes read through MapUpdater are stored in
 * GamePaths and, in online mode, sent to the navigation service. restart() swaps the static
 * instance, so callers must fetch getInstance() again afterwards.
 */
package app.bus;

import model.AppInit;
import model.GamePaths;
import model.Trip;

import app.minimap.MinimapController;
import app.minimap.MapRenderer;

import zenroZo.AppLogger;
import zenroZo.LocalizedTexts;

import pedepe_helper.AppPaths;
import pedepe_helper.ArchiveExtractor;
import pedepe_helper.Dialogs;
import pedepe_helper.FileUtil;
import pedepe_helper.Navigator;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;

import webservices.MinimapVersionDto;

public class GameLogMonitor extends Thread {
    
    /**
     * Created eagerly. restart() replaces it with a new, unstarted instance, because a Java Thread
     * can be started only once.
     */
    private static GameLogMonitor instance = new GameLogMonitor();
    /**
     * Starts empty and is set back to empty whenever a pass finds no map line. PositionUpdater
     * only does work while this value is non-empty.
     */
    private final AtomicReference<String> mapFolder = new AtomicReference<>();
    /**
     * String form of the last trip that was processed, or empty after a trip end. Comparing
     * against it is how a trip change is detected.
     */
    private String lastTrip = "";
    /**
     * Becomes true once a trip end has been handled, so the clearing branch runs only once until a
     * new, different active trip appears.
     */
    private boolean tripCleared = false;
    /**
     * External switch. While it is false, each pass takes the same branch as when the game is not
     * running.
     */
    public static AtomicBoolean running = new AtomicBoolean(false);

    private GameLogMonitor() {
        mapFolder.set("");
    }    
    
    @Override
    public void run() {
        // Turns false only when the five-second sleep is interrupted. isInterrupted() covers
        // interrupts that arrive while other code is running.
        boolean mRun = true;
        AppInit.getInstance().init();
        TripFetcher tripFetcher = new TripFetcher();
        tripFetcher.start();        
        while (mRun && !isInterrupted()) {
            try {                
                if (MapUpdater.isGameRunning() && running.get()) {
                    // Path is built by plain concatenation, so the configured game path must
                    // already end with a separator.
                    List<String> log = FileUtil.readLines(AppConfig.getGamePath() + "logfile.txt");
                    String mapOrdnerName = "";
                    boolean omsiEditor = false;
                    for (int i = 0; i < log.size(); i++) {
                        String s = log.get(i);
                        // A single edit-mode line anywhere in the log skips map detection for this
                        // pass. mapOrdnerName then stays empty, and the map state is cleared
                        // below.
                        if (s.contains("OMSI is working in edit mode")) {
                            omsiEditor = true;
                        }
                    }
                    if (!omsiEditor) {
                        // Scans backwards so that the most recent map load wins. The break stops
                        // at the first match whether or not the map changed.
                        for (int i = log.size() - 1; i >= 0; i--) {
                            String s = log.get(i);
                            if (s.contains("Loading Situation maps") || s.contains("Load maps\\")) {
                                // Takes the text between the first and last backslash. For
                                // example, "Load maps\Sample Town\global.cfg" gives "Sample Town",
                                // and "maps\A\B\x" gives "A\B". With only one backslash, substring
                                // throws, and the outer catch skips the rest of the pass.
                                mapOrdnerName = s.substring(s.indexOf("\\") + 1, s.lastIndexOf("\\"));
                                if (!mapOrdnerName.equals(mapFolder.get())) {
                                    System.out.println(mapOrdnerName + " geöffnet!");
                                    NavigationSession.getInstance().onMapOpened(mapOrdnerName);
                                    // The stage work runs on the FX thread. It closes the old
                                    // stage (errors are ignored when none exists), re-enables
                                    // saving and reloads the minimap. A separate thread then waits
                                    // 2 s before refreshing, so the FX thread is not blocked.
                                    Platform.runLater(()
                                            -> {
                                        try {
                                            MinimapController.mainStage.close();
                                        } catch (Exception e) {
                                        }
                                        MinimapController.skipSaving = false;
                                        loadMinimap();
                                        new Thread(() -> {
                                            try {
                                                Thread.sleep(2000);
                                            } catch (InterruptedException ex) {
                                                Logger.getLogger(GameLogMonitor.class.getName()).log(Level.SEVERE, null, ex);
                                            }
                                            MapUpdater.refresh();
                                        }).start();
                                    });
                                }
                                break;
                            }
                        }
                    }
                    // Empty in edit mode or when no map line exists. Map state is reset and the
                    // info panel is hidden; the panel lookup may throw before the UI exists.
                    if (mapOrdnerName.isEmpty()) {
                        getMapFolder().set("");
                        GamePaths.setCurrentMap(null);
                        try {
                            if (MinimapController.getInstance().getInfoPanel() != null) {
                                MinimapController.getInstance().getInfoPanel().setVisible(false);
                            }
                        } catch (Exception e) {
                        }
                    }
                    try {
                        Trip trip = MapUpdater.readTrip();
                        String tripString = "";
                        if (trip != null) {
                            tripString = trip.toString();
                        }
                        // && binds tighter than ||. The block fires when an active trip differs
                        // from lastTrip, or once when no trip is active but one is still read.
                        // Example: active "A", then "B" → first clause, tripCleared false. Then
                        // inactive → second clause, tripCleared true, lastTrip "". Later passes
                        // skip until a new active trip differs from "".
                        if (!tripString.equals(lastTrip) && GamePaths.isTripActive() || !GamePaths.isTripActive() && !tripCleared && trip != null) {
                            tripCleared = true;
                            if (!tripString.equals(lastTrip) && GamePaths.isTripActive()) {
                                tripCleared = false;
                            }
                            if (GamePaths.isTripActive()) {
                                lastTrip = tripString;
                                GamePaths.setTrip(trip);
                            } else {
                                lastTrip = "";
                                GamePaths.setTrip(null);
                            }
                            // The redraw and the server update happen only while a minimap stage
                            // exists. GamePaths is updated in either case.
                            if (MinimapController.mainStage != null) {
                                Platform.runLater(() -> {
                                    MapRenderer.redraw();
                                    new Thread(() -> {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException ex) {
                                            Logger.getLogger(GameLogMonitor.class.getName()).log(Level.SEVERE, null, ex);
                                        }
                                        MapUpdater.refresh();
                                    }).start();
                                });
                                if (DisplaySettings.isOnlineMode()) {
                                    // Locks the shared navigation client, as PositionUpdater does,
                                    // so that calls from different threads run one at a time.
                                    synchronized (NavigationSession.getInstance().getNavigationOne()) {
                                        NavigationSession.getInstance().getNavigationOne().tripAktualisieren(NavigationSession.getInstance().loadDeviceId(), GamePaths.getInstance().getMapFolder(), lastTrip);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.getLogger(GameLogMonitor.class.getName()).log(Level.SEVERE, null, e);
                    }
                } else {
                    // Reached when the game is not running or the switch is off. If the navigator
                    // stage sits below -9000 on both axes, the app shuts down after 1 s on the FX
                    // thread. Otherwise the minimap stage is closed unless skipSaving is set.
                    AppLogger.getInstance().log("Beenden 1");
                    AppLogger.getInstance().log("Beenden: X = " + Navigator.getInstance().getStage().getX() + "; Y = " + Navigator.getInstance().getStage().getY());
                    if (Navigator.getInstance().getStage().getX() < -9000 && Navigator.getInstance().getStage().getY() < -9000) {
                        AppLogger.getInstance().log("Beenden 2");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                Platform.runLater(new Runnable() {
                                    @Override
                                    public void run() {
                                        NavigationSession.getInstance().shutdown();
                                    }
                                });
                            }
                        }).start();
                    } else {
                        AppLogger.getInstance().log("Beenden 3");
                        if (!MinimapController.skipSaving) {
                            Platform.runLater(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        MinimapController.mainStage.close();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                Logger.getLogger(GameLogMonitor.class.getName()).log(Level.SEVERE, null, e);
            }   
            
            // The post-increment means the check first passes when the counter is 5. The reset
            // then makes it run every sixth pass, about every 30 s with the five-second sleep. If
            // the device id is logged in elsewhere, a warning is shown, the thread waits 10 s and
            // the app shuts down. An empty id skips the check.
            if(running.get() && loopCounter++ > 4) {
                loopCounter = 0;
                String geraeteId = NavigationSession.getInstance().loadDeviceId();
                if (!geraeteId.isEmpty() && NavigationSession.getInstance().getNavigationOne().mitAnderemGeraetEingeloggt(geraeteId)) {
                    
                    Dialogs.showMessage(LocalizedTexts.getErrorTitle(), "", LocalizedTexts.getOtherDeviceWarning());
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {

                    }
                    NavigationSession.getInstance().shutdown();
                }                
            }            

            try {
                Thread.sleep(5000);
            } catch (InterruptedException ex) {
                mRun = false;
            }
        }
        System.out.println("OMSI Thread beendet");
    }
    
    private int loopCounter = 0;

    /**
     * Walks the log backwards to the newest line with both "Information: Date: " and ", Time: ",
     * then cuts fields at fixed offsets. The year is the 4 characters after "Date: ", the month
     * sits at offsets 11–12 and the day at 13–14. Time digits follow "Time: " in pairs at offsets
     * 6, 8 and 10. A non-numeric field throws NumberFormatException out of this method.
     */
    public static void readGameDate() {
        // Starts from the current time, so if no matching line exists, the game date is set to
        // now. Milliseconds always keep the current value.
        Calendar datumDesSpiels = new GregorianCalendar();
        List<String> log = FileUtil.readLines(AppConfig.getGamePath() + "\\logfile.txt");
        for (int i = log.size() - 1; i > 0; i--) {
            if (log.get(i).contains("Information: Date: ") && log.get(i).contains(", Time: ")) {
                String ganzeZeile = log.get(i);
                String jahr = ganzeZeile.substring(ganzeZeile.indexOf("Date: ") + 6, ganzeZeile.indexOf("Date: ") + 10);
                String monat = ganzeZeile.substring(ganzeZeile.indexOf("Date: ") + 11, ganzeZeile.indexOf("Date: ") + 13);
                String tag = ganzeZeile.substring(ganzeZeile.indexOf("Date: ") + 13, ganzeZeile.indexOf("Date: ") + 15);
                String stunde = ganzeZeile.substring(ganzeZeile.indexOf("Time: ") + 6, ganzeZeile.indexOf("Time: ") + 8);
                String minute = ganzeZeile.substring(ganzeZeile.indexOf("Time: ") + 8, ganzeZeile.indexOf("Time: ") + 10);
                String sekunde = ganzeZeile.substring(ganzeZeile.indexOf("Time: ") + 10, ganzeZeile.indexOf("Time: ") + 12);
                datumDesSpiels.set(Calendar.YEAR, Integer.parseInt(jahr));
                // Calendar months are zero-based, so a parsed "01" becomes 0.
                datumDesSpiels.set(Calendar.MONTH, Integer.parseInt(monat) - 1);
                datumDesSpiels.set(Calendar.DATE, Integer.parseInt(tag));
                datumDesSpiels.set(Calendar.HOUR_OF_DAY, Integer.parseInt(stunde));
                datumDesSpiels.set(Calendar.MINUTE, Integer.parseInt(minute));
                datumDesSpiels.set(Calendar.SECOND, Integer.parseInt(sekunde));
                break;
            }
        }
        GamePaths.getInstance().setGameDate(datumDesSpiels.getTime());
    }

    public static GameLogMonitor getInstance() {
        return instance;
    }

    /**
     * Hides the info panel, interrupts the running thread and waits for it to end. The finally
     * block installs a new instance even if join is interrupted. That instance is not started
     * here.
     */
    public static void restart() {
        try {
            if (MinimapController.getInstance().getInfoPanel() != null) {
                MinimapController.getInstance().getInfoPanel().setVisible(false);
            }
        } catch (Exception e) {
        }
        try {
            instance.interrupt();
            try {
               instance.join(); 
            } catch (InterruptedException ex) {
                Logger.getLogger(GameLogMonitor.class.getName()).log(Level.SEVERE, null, ex);
            }
        } finally {
            instance = new GameLogMonitor();
        }
    }

    /**
     * Finds the server's minimap entry whose name matches the current map folder, ignoring case,
     * and applies its tile size. It downloads the map when the "<version>.txt" marker file is
     * missing. A local tilesize.txt then overrides the size; a comma is accepted as the decimal
     * point, so "12,5" becomes 12.5. Finally it queues MinimapController.reopen on the FX thread.
     */
    public static void loadMinimap() {
        List<MinimapVersionDto> aktuelleMinimapVersionen = NavigationSession.getInstance().getNavigationOne().alleKarten2();
        String ordnername = GamePaths.getInstance().getMapFolder();
        for (MinimapVersionDto minimapVersion : aktuelleMinimapVersionen) {
            if (minimapVersion.getName().toUpperCase().equals(ordnername.toUpperCase())) {
                MapRenderer.setTileSize(minimapVersion.getTileSize());
                if (!FileUtil.fileExists(AppPaths.resolve("res\\" + ordnername + "\\" + minimapVersion.getVersion() + ".txt"))) {
                    downloadMinimap(minimapVersion);
                }
            }
        }  
        String tileSizeFile = AppPaths.resolve("res\\" + ordnername + "\\tilesize.txt");
        if(FileUtil.fileExists(tileSizeFile)) {
            List<String> file = FileUtil.readLines(tileSizeFile);                 
            try {
                MapRenderer.setTileSize(Float.parseFloat(file.get(0).replace(",", ".")));
            } catch(Exception e) {
                System.err.println("Invalid tile size (tilesize.txt)");
            }
        }
        Platform.runLater(() -> MinimapController.reopen());
    }
    
    /**
     * Deletes the map's res folder, downloads the .rar archive, extracts it into res and removes
     * the archive. Any failure shows a generic error dialog, and a folder that was already deleted
     * stays deleted.
     */
    private static void downloadMinimap(MinimapVersionDto minimapVersion) {
        try {
            FileUtil.deleteDirectory(AppPaths.resolve("res\\" + minimapVersion.getName()));
            AppPaths.download(minimapVersion.getUrl(), AppPaths.resolve(minimapVersion.getName() + ".rar"), null);
            ArchiveExtractor.extract(AppPaths.resolve(minimapVersion.getName() + ".rar"), AppPaths.resolve("res\\"));
            FileUtil.deleteFile(AppPaths.resolve(minimapVersion.getName() + ".rar"));                    
        } catch (Exception e1) {
            Dialogs.showGenericError();                            
        }
    }

    /**
     * Returns the live reference, so a caller's set() changes this monitor's state directly.
     */
    public AtomicReference<String> getMapFolder() {
        return mapFolder;
    }

    public String getLastTrip() {
        return lastTrip;
    }

}
