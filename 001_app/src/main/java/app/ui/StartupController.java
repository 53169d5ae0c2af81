package app.ui;

import app.bus.AppConfig;
import app.bus.InputValidator;
import app.bus.NavigationSession;
import app.bus.MapUpdater;

import java.io.File;
import java.io.IOException;
import java.lang.module.ModuleDescriptor;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;

import mslinks.ShellLink;

import zenroZo.AppLogger;
import zenroZo.LocalizedTexts;

import pedepe_helper.AppPaths;
import pedepe_helper.ArchiveExtractor;
import pedepe_helper.Dialogs;
import pedepe_helper.FileUtil;
import pedepe_helper.Navigator;

import update.UpdateClient;

import lanroria.VersionOnDto;

public class StartupController implements Initializable {

    /**
     * Checked before creating the worker, so one controller starts at most one startup thread.
     */
    private Thread workerThread = null;

    @FXML
    private AnchorPane form;
    @FXML
    private ImageView bild2;
    @FXML
    private Label status;
    @FXML
    private Label labelVersion;
    @FXML
    private ProgressBar progressBar;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        
        Navigator.getInstance().setImage(bild2, "zenrozo", 256, 256);

        labelVersion.setText("Version " + AppConfig.getVersion());
        // Hidden until checkForUpdates has to download the bundled runtime, which is the only
        // place that shows it.
        progressBar.setVisible(false);

        
        // runLater queues this work after initialize returns, so the startup form is displayed
        // before files are read or threads started.
        Platform.runLater(() -> {

            try {
                if (!FileUtil.fileExists(AppPaths.resolve("res"))) {
                    FileUtil.createDirectory(AppPaths.resolve("res"));
                }

                //Spielpfad und Sprache aus der Config übernehmen
                try {
                    // An empty config.cfg makes get(0) throw; the inner catch only logs the error,
                    // and startup continues without a game path.
                    if (FileUtil.fileExists(AppPaths.resolve("config.cfg"))) {
                        List<String> pfadCfg = FileUtil.readLines(AppPaths.resolve("config.cfg"));
                        String pfad = pfadCfg.get(0);
                        // Returning here ends the queued lambda before workerThread is created, so
                        // no update check runs while the settings form is open.
                        if (!InputValidator.isGameFolder(pfad)) {
                            Platform.runLater(() -> {
                                Navigator.getInstance().openForm("formulare/Einstellungen");
                            });
                            return;
                        } else {
                            AppConfig.setGamePath(pfad);
                        }
                        if (pfadCfg.size() > 1) {
                            AppConfig.setLanguage(pfadCfg.get(1));
                        }
                    }
                } catch (Exception e) {
                    AppLogger.getInstance().log(e.getLocalizedMessage());
                    AppLogger.getInstance().log("Sprache konnte nicht geladen werden.");
                }

            } catch (Exception e) {
                AppLogger.getInstance().log(e.getLocalizedMessage());
            }

            if (workerThread == null) {
                workerThread = new Thread(() -> {

                    // The worker runs off the FX thread, so every change to status or navigation
                    // is wrapped in Platform.runLater.
                    Platform.runLater(() -> {
                        status.setText("    " + LocalizedTexts.getSearchingUpdatesMessage());
                    });

                    try {

                        //Ohne Administratorrechte Hinweis anzeigen und Programm beenden
                        if (!AppPaths.isAdmin()) {
                            Dialogs.showMessage(LocalizedTexts.getHintTitle(), LocalizedTexts.getAdminRequiredMessage(), "");
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(StartupController.class.getName()).log(Level.SEVERE, null, ex);
                            } finally {
                                NavigationSession.getInstance().shutdown();
                            }
                        }

                        // checkForUpdates returns false once it has queued update tasks and opened
                        // the update list; the rest of startup runs only when nothing is queued.
                        if (checkForUpdates()) {

                            NavigationSession.getInstance().initNavigation();

                            //Nutze den 'Temp'-Ordner im Haupt-Ordner
                            FileUtil.createDirectory(AppPaths.resolve("Temp"));
                            // Later code that reads java.io.tmpdir, such as File.createTempFile,
                            // then uses the application's own Temp folder.
                            System.setProperty("java.io.tmpdir", AppPaths.resolve("Temp"));

                            //Wechsel zum unsichtbaren Modus
                            if (FileUtil.fileExists(AppPaths.resolve("unsichtbar.cfg"))) {
                                // unsichtbar.cfg acts as a one-time marker: it switches invisible
                                // mode on only if the game is running, and it is deleted after
                                // being read.
                                NavigationSession.getInstance().setInvisible(MapUpdater.isGameRunning());
                                FileUtil.deleteFile(AppPaths.resolve("unsichtbar.cfg"));
                            }

                            //Fehlende Hinweis-, Datenschutz- und AGB-Dateien herunterladen
                            if (!FileUtil.fileExists(AppPaths.resolve("NOTICE.txt"))) {
                                AppPaths.downloadFile("https://downloads.example/zenrozo/files/NOTICE.txt", AppPaths.resolve("NOTICE.txt"));
                            }
                            if (!FileUtil.fileExists(AppPaths.resolve("datenschutz.txt"))) {
                                AppPaths.downloadFile("https://downloads.example/zenrozo/files/datenschutz.txt", AppPaths.resolve("datenschutz.txt"));
                            }
                            if (!FileUtil.fileExists(AppPaths.resolve("agb.txt"))) {
                                AppPaths.downloadFile("https://downloads.example/zenrozo/files/agb.txt", AppPaths.resolve("agb.txt"));
                            }
                            if (!FileUtil.fileExists(AppPaths.resolve("agb_en.txt"))) {
                                AppPaths.downloadFile("https://downloads.example/zenrozo/files/agb_en.txt", AppPaths.resolve("agb_en.txt"));
                            }

                            //Verknüpfung zur ZenroZoSchnittstelle anlegen und darüber starten
                            ShellLink.createLink(AppPaths.resolve("ZenroZoSchnittstelle.exe"),
                                    AppPaths.resolve("ZenroZoSchnittstelle.lnk"));

                            // The interface program is launched through its shell link and is not
                            // waited for; the worker goes on immediately.
                            Runtime.getRuntime().exec(new String[] {"rundll32", "SHELL32.DLL,ShellExec_RunDLL", AppPaths.resolve("ZenroZoSchnittstelle.lnk")});

                            // config.cfg is read again here and must now have at least two lines.
                            // A missing file, or one with only the path line, falls through to the
                            // settings form below.
                            if (FileUtil.fileExists(AppPaths.resolve("config.cfg"))) {
                                List<String> pfadCfg = FileUtil.readLines(AppPaths.resolve("config.cfg"));
                                if (pfadCfg.size() > 1) {

                                    AppConfig.setLanguage(pfadCfg.get(1));

                                    String pfad = pfadCfg.get(0);
                                    if (!InputValidator.isGameFolder(pfad)) {
                                        Platform.runLater(() -> {
                                            Navigator.getInstance().openForm("formulare/Einstellungen");
                                        });
                                        return;
                                    } else {
                                        AppConfig.setGamePath(pfad);
                                    }

                                    try {
                                        // When the start-game option is off, both plugin files are
                                        // removed from the game's plugins folder. Failures are
                                        // ignored, for example when the files are already gone.
                                        if (!AppConfig.isStartOmsi()) {
                                            FileUtil.deleteFile(pfad + "plugins\\ZenroZo.opl");
                                            FileUtil.deleteFile(pfad + "plugins\\ZenroZoDll.dll");
                                        }
                                    } catch (Exception e1) {
                                    }

                                    Platform.runLater(() -> {
                                        status.setText("    " + LocalizedTexts.getCheckingOmsiMessage());
                                    });

                                    File file = new File(AppPaths.resolve(AppConfig.getGamePath() + "Omsi.exe"));
                                    // The size is rounded to whole KB. For example, 8,504,320
                                    // bytes divided by 1024 is exactly 8305, which matches. A size
                                    // of 8310 KB differs by 5, which is more than the tolerance of
                                    // 2, so the replace dialog is offered.
                                    int groesseKB = Math.round(file.length() / 1024f);

                                    // Handshake between threads: the FX-thread dialog sets the
                                    // flag when it finishes, and the worker polls it before going
                                    // on to the main menu. AtomicBoolean makes the write visible
                                    // to the polling thread.
                                    final AtomicBoolean fertig = new AtomicBoolean(false);

                                    //Weicht die Größe der Omsi.exe ab, wird das Ersetzen durch Omsi_current.exe angeboten
                                    if (Math.abs(groesseKB - 8305) > 2) {

                                        Platform.runLater(() -> {
                                            try {
                                                String nachricht = LocalizedTexts.getOmsiUpdateRequiredMessage();

                                                // In invisible mode the message gets a restart note,
                                                // and if the user confirms, the running game process
                                                // is force-killed on its own thread. The copy
                                                // follows after a 2-second pause.
                                                if (NavigationSession.getInstance().isInvisible()) {
                                                    nachricht += " " + LocalizedTexts.getOmsiRestartMessage();
                                                }

                                                if (Dialogs.confirm(LocalizedTexts.getHintTitle(), "", nachricht)) {

                                                    try {

                                                        if (NavigationSession.getInstance().isInvisible()) {
                                                            new Thread(() -> {
                                                                try {
                                                                    Runtime.getRuntime().exec("taskkill /F /IM Omsi.exe");
                                                                } catch (IOException e) {

                                                                }
                                                            }).start();
                                                            try {
                                                                Thread.sleep(2000);
                                                            } catch (InterruptedException e) {
                                                            }
                                                        }
                                                        // Overwrites the game executable with the copy kept
                                                        // in the "_Straßenbahn" subfolder of the game
                                                        // folder.
                                                        FileUtil.copyFile(AppConfig.getGamePath() + "_Straßenbahn\\Omsi_current.exe",
                                                                AppConfig.getGamePath() + "Omsi.exe");

                                                    } catch (Exception ex) {
                                                        fertig.set(true);
                                                        Dialogs.showError(LocalizedTexts.getErrorTitle(),"",AppPaths.stackTraceOf(ex), false);
                                                    }
                                                }
                                            } finally {
                                                // Set in finally, so confirming, cancelling and a
                                                // failed copy all release the waiting worker.
                                                fertig.set(true);
                                            }

                                        });

                                    } else {
                                        //Ansonsten soll keinerlei Veränderung vorgenommen werden.
                                        fertig.set(true);
                                    }

                                    // Only the worker blocks here, checking every 100 ms; the FX
                                    // thread stays free to show the dialog.
                                    while (!fertig.get()) {
                                        //Warten, bis der Abfragedialog abgeschlossen ist.
                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {

                                        }
                                    }

                                    //Hauptmenü aufrufen
                                    Platform.runLater(() -> {
                                        // Returning ends the worker, so the settings-form fallback
                                        // below runs only when config.cfg is missing or too short.
                                        Navigator.getInstance().openForm("formulare/Hauptmenue");
                                    });
                                    return;
                                }
                            }

                            Platform.runLater(() -> {
                                Navigator.getInstance().openForm("formulare/Einstellungen");
                            });

                        }

                    } catch (Exception e) {
                        // Any unexpected failure in the worker is logged to both the JDK logger
                        // and AppLogger, and no further form is opened.
                        Logger.getLogger(StartupController.class.getName()).log(Level.SEVERE, null, e);
                        AppLogger.getInstance().log(e.getLocalizedMessage());
                    }

                });
                workerThread.start();
            }
        });

    }

    /**
     * Compares local component versions with those from UpdateClient, queues updates on
     * UpdateController, downloads the plugin file directly and ensures a bundled runtime exists.
     * It returns true only if no task is queued, so the caller can continue normal startup.
     */
    private boolean checkForUpdates() {

        if (!FileUtil.fileExists(AppPaths.resolve("version.cfg"))) {
            FileUtil.createFile(AppPaths.resolve("version.cfg"));
        }

        String zenroZoJar = AppConfig.getVersion();
        String zenroZoDll = "?";
        String zenroZoOpl = "?";
        String zenroZoSchnittstelle = "?";
        // version.cfg holds, in order, the versions of the DLL, the plugin file and the interface
        // program. Missing lines keep "?", and that value is then compared with the server
        // versions.
        List<String> lokaleVersionen = FileUtil.readLines(AppPaths.resolve("version.cfg"));

        for (int i = 0; i < lokaleVersionen.size(); i++) {
            switch (i) {
                case 0:
                    zenroZoDll = lokaleVersionen.get(i);
                    break;
                case 1:
                    zenroZoOpl = lokaleVersionen.get(i);
                    break;
                case 2:
                    zenroZoSchnittstelle = lokaleVersionen.get(i);
                    break;
                default:
                    break;
            }
        }

        List<VersionOnDto> aktuelleVersionen = null;

        boolean done = false;
        // Retries every 5 seconds until fetchVersions returns without an exception, so the worker
        // waits here for as long as the server does not answer.
        do {
            try {
                AppLogger.getInstance().log("12");
                aktuelleVersionen = UpdateClient.fetchVersions();
                done = true;
            } catch (Exception e1) {
                AppLogger.getInstance().log("Fehler beim Prüfen nach Updates: " + e1.getLocalizedMessage());
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(StartupController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        } while (!done);

        AppLogger.getInstance().log("13");

        // The full server list is handed to UpdateController before any local comparison happens.
        UpdateController.setCurrentVersions(aktuelleVersionen);

        for (VersionOnDto version : aktuelleVersionen) {
            switch (version.getName()) {
                case "ZenroZo.jar":
                    // ModuleDescriptor.Version compares numeric parts as numbers, so "1.9" is
                    // older than "1.10". The jar is queued only when the local version is strictly
                    // older.
                    if (ModuleDescriptor.Version.parse(zenroZoJar).compareTo(ModuleDescriptor.Version.parse(version.getVersion())) < 0) {
                        UpdateController.getTasks().add(version.getName());
                    }
                    break;
                case "ZenroZoDll.dll":
                    // The DLL is checked only if config.cfg exists and the start option is on. It
                    // is queued on any version difference, newer or older, or when the file is
                    // missing from the plugins folder.
                    if (FileUtil.fileExists(AppPaths.resolve("config.cfg")) && AppConfig.isStartOmsi()) {
                        if (!version.getVersion().equals(zenroZoDll) || !FileUtil.fileExists(AppConfig.getGamePath() + "plugins\\ZenroZoDll.dll")) {
                            AppLogger.getInstance().log(AppConfig.getGamePath() + "plugins\\ZenroZoDll.dll");
                            UpdateController.getTasks().add(version.getName());
                        }
                    }
                    break;
                case "ZenroZo.opl":
                    if (FileUtil.fileExists(AppPaths.resolve("config.cfg")) && AppConfig.isStartOmsi()) {
                        if (!version.getVersion().equals(zenroZoOpl) || !FileUtil.fileExists(AppConfig.getGamePath() + "plugins\\ZenroZo.opl")) {
                            // Unlike the other components, the plugin file is downloaded at once
                            // instead of being queued. zenroZoOpl is updated so that
                            // setVersionInfo records the new version.
                            AppPaths.downloadFile(version.getUrl(), AppConfig.getGamePath() + "plugins\\ZenroZo.opl");
                            zenroZoOpl = version.getVersion();
                        }
                    }
                    break;
                case "ZenroZoSchnittstelle.exe":
                    // The interface program is checked regardless of config.cfg and is queued on
                    // any version mismatch or when its executable is missing.
                    if (!version.getVersion().equals(zenroZoSchnittstelle) || !FileUtil.fileExists(AppPaths.resolve("ZenroZoSchnittstelle.exe"))) {
                        UpdateController.getTasks().add(version.getName());
                    }
                    break;
                case "Datenschutz":
                    try {
                        // The version of the "Datenschutz" entry must be an integer; a value that
                        // does not parse leaves AppState.privacyVersion unchanged.
                        AppState.privacyVersion = Integer.parseInt(version.getVersion());
                    } catch (Exception e) {

                    }

                    break;
                default:
                    break;
            }
        }

        // Hands over the local versions, including the plugin version if it was just downloaded
        // above.
        UpdateController.setVersionInfo(zenroZoDll, zenroZoOpl, zenroZoSchnittstelle);

        //Startskripte aktualisieren; fehlt die JRE, wird sie heruntergeladen und entpackt
        if (FileUtil.fileExists(AppPaths.resolve("jre\\bin\\java.exe"))){

            try {
                AppPaths.downloadFile("https://downloads.example/zenrozo/files/start.bat.on2", AppPaths.resolve("start.bat"));
            } catch (Exception ex) {
            }
            try {
                AppPaths.downloadFile("https://downloads.example/zenrozo/files/start-Admin.bat.on2", AppPaths.resolve("start-Admin.bat"));
            } catch (Exception ex) {
            }
           
        } else {
            
            // If the bundled runtime is missing, the status and progress bar are updated on the FX
            // thread, because this method runs on the worker.
            Platform.runLater(new Runnable(){
                public void run(){
                    status.setText(LocalizedTexts.getDownloadingJavaMessage()+" "+LocalizedTexts.getFewMinutesMessage());
                    progressBar.setVisible(true);
                }
            });
            
            // The ".on" start scripts are fetched first; after the runtime archive has been
            // extracted, they are replaced by the ".on2" variants.
            try {
                AppPaths.downloadFile("https://downloads.example/zenrozo/files/start.bat.on", AppPaths.resolve("start.bat"));
            } catch (Exception ex) {
            }
            try {
                AppPaths.downloadFile("https://downloads.example/zenrozo/files/start-Admin.bat.on", AppPaths.resolve("start-Admin.bat"));
            } catch (Exception ex) {
            }
            try {
                // The archive is downloaded with progress shown in progressBar, extracted into the
                // application folder and then deleted.
                AppPaths.downloadWithProgress("https://downloads.example/zenrozo/files/jre.rar", AppPaths.resolve("jre.rar"), progressBar, 60000);
                FileUtil.createDirectory(AppPaths.resolve("jre"));
                ArchiveExtractor.extract(AppPaths.resolve("jre.rar"), AppPaths.resolve(""));
                FileUtil.deleteFile(AppPaths.resolve("jre.rar"));
                Platform.runLater(() -> {
                    progressBar.setProgress(1.0d);
                });
                try {
                    AppPaths.downloadFile("https://downloads.example/zenrozo/files/start.bat.on2", AppPaths.resolve("start.bat"));
                } catch (Exception ex) {
                }
                try {
                    AppPaths.downloadFile("https://downloads.example/zenrozo/files/start-Admin.bat.on2", AppPaths.resolve("start-Admin.bat"));
                } catch (Exception ex) {
                }

                //Update mit der neuen JRE anwenden und Programm beenden
                try {
                    // Starts SydaDex.jar with the newly extracted runtime, then shuts down after
                    // 200 ms. The finally block makes the session shut down even if the launch
                    // fails.
                    Runtime.getRuntime().exec("jre\\bin\\java.exe -jar SydaDex.jar");
                    Thread.sleep(200);
                } catch (Exception e) {
                } finally {
                    NavigationSession.getInstance().shutdown();
                }
            }
            catch (Exception e){
                // A failed download or extraction is only logged, and the method goes on to the
                // task check below.
                Logger.getLogger(StartupController.class.getName()).log(Level.SEVERE, null, e);
            }
        }
        //Wenn es ein Update gibt, dann die Update-Liste anzeigen.

        if (UpdateController.getTasks().size() > 0) {
            Platform.runLater(new Runnable() {
                @Override
                public void run() {
                    Navigator.getInstance().openForm("formulare/UpdatesForm");
                }
            });

            return false;
        } else {
            return true;
        }
    }

    /**
     * Shifts tile coordinates in a fixed absolute map folder. For each tile file, 1100 is
     * subtracted from x and 10760 from y, and the file is renamed together with its ".LM.bmp",
     * ".prt", ".terrain" and ".terrain_0.rdy" companions. For example, "tile_1105_10762.map"
     * becomes "tile_5_2.map".
     */
    private void renameMapTiles() {
        List<File> mapDateien = FileUtil.listFiles("C:\\Program Files (x86)\\Steam\\steamapps\\common\\OMSI 2\\maps\\Aachen Linie 33\\", false, "map", true);
        // global.cfg is read and written with the "Unicode" charset, so its encoding stays the
        // same in both directions.
        List<String> globalcfg = FileUtil.readLines("C:\\Program Files (x86)\\Steam\\steamapps\\common\\OMSI 2\\maps\\Aachen Linie 33\\global.cfg", "Unicode");

        for (File file : mapDateien) {

            String alterName = file.getName();
            // The coordinates are the text between "tile_" (5 characters long) and ".map", split
            // at the first underscore, so "1105_10762" gives x=1105 and y=10762.
            String xUndY = file.getName().substring(file.getName().indexOf("tile_") + 5, file.getName().indexOf(".map"));
            int x = Integer.parseInt(xUndY.substring(0, xUndY.indexOf("_")));
            int y = Integer.parseInt(xUndY.substring(xUndY.indexOf("_") + 1));
            int xNeu = x - 1100;
            int yNeu = y - 10760;
            String neuerName = "tile_" + xNeu + "_" + yNeu + ".map";

            FileUtil.renameFile(file.getAbsolutePath(), file.getAbsolutePath().replace(alterName, neuerName));
            FileUtil.renameFile("C:\\Program Files (x86)\\Steam\\steamapps\\common\\OMSI 2\\maps\\Aachen Linie 33\\" + alterName + ".LM.bmp", "C:\\Program Files (x86)\\Steam\\steamapps\\common\\OMSI 2\\maps\\Aachen Linie 33\\" + neuerName + ".LM.bmp");
            FileUtil.renameFile("C:\\Program Files (x86)\\Steam\\steamapps\\common\\OMSI 2\\maps\\Aachen Linie 33\\" + alterName + ".prt", "C:\\Program Files (x86)\\Steam\\steamapps\\common\\OMSI 2\\maps\\Aachen Linie 33\\" + neuerName + ".prt");
            FileUtil.renameFile("C:\\Program Files (x86)\\Steam\\steamapps\\common\\OMSI 2\\maps\\Aachen Linie 33\\" + alterName + ".terrain", "C:\\Program Files (x86)\\Steam\\steamapps\\common\\OMSI 2\\maps\\Aachen Linie 33\\" + neuerName + ".terrain");
            FileUtil.renameFile("C:\\Program Files (x86)\\Steam\\steamapps\\common\\OMSI 2\\maps\\Aachen Linie 33\\" + alterName + ".terrain_0.rdy", "C:\\Program Files (x86)\\Steam\\steamapps\\common\\OMSI 2\\maps\\Aachen Linie 33\\" + neuerName + ".terrain_0.rdy");
            // Finds the first [map] block whose third following line is the old file name, sets
            // the two lines before that to the new coordinates and the third to the new name, then
            // stops.
            for (int i = 0; i < globalcfg.size(); i++) {
                if (globalcfg.get(i).equals("[map]") && globalcfg.get(i + 3).equals(alterName)) {
                    globalcfg.set(i + 1, String.valueOf(xNeu));
                    globalcfg.set(i + 2, String.valueOf(yNeu));
                    globalcfg.set(i + 3, neuerName);
                    break;
                }
            }
        }

        // global.cfg is written once, after every tile has been renamed and its entry updated.
        FileUtil.writeLines(globalcfg, "C:\\Program Files (x86)\\Steam\\steamapps\\common\\OMSI 2\\maps\\Aachen Linie 33\\global.cfg", "Unicode");

    }

}
