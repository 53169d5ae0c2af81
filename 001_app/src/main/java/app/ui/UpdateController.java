/*
 * Downloads the update jobs queued in the static task list, one after another, on a background
 * thread started from initialize. A progress bar shows the current file and an indicator shows
 * overall progress. Each job name selects a branch that looks up its entry in the list given to
 * setCurrentVersions, downloads the file and, for plugins and the interface program, records the
 * new version in version.cfg. Callers fill getTasks() and call setCurrentVersions before this form
 * loads. When all jobs are done the list is cleared, and the app either launches a separate jar
 * and shuts down after a main jar update or opens the Main form unless a plugin update aborted.
 */
package app.ui;

import model.AppInit;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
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
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.AnchorPane;

import lanroria.VersionOnDto;

import app.bus.AppConfig;
import app.bus.NavigationSession;
import mslinks.ShellLink;
import zenroZo.AppLogger;
import zenroZo.LocalizedTexts;
import pedepe_helper.AppPaths;
import pedepe_helper.Dialogs;
import pedepe_helper.FileUtil;
import pedepe_helper.Navigator;

/**
 * @description Dieser Controller lädt entsprechend der ihm übergebenen
 * Updatejobs die entsprechenden Dateien herunter.
 */
public class UpdateController implements Initializable {

    /**
     * Static, so jobs added through getTasks() before this controller exists are seen by
     * runUpdates.
     */
    private static final List<String> tasks = new ArrayList<>(); //Die auszufuehrenden Arbeitsauftraege.
    /**
     * Set when a plugin update fails; once set, the remaining jobs are skipped and the Main form
     * is not opened at the end.
     */
    private static final AtomicBoolean aborted = new AtomicBoolean(false);
    /**
     * Number of finished jobs, used as the base of the overall progress.
     */
    private int taskIndex = 0; //An welchem Job befinden wir uns grade?
    /**
     * Count of reads of up to 1024 bytes in the running download; reset at the start of each job.
     */
    private int chunkCount = 0; //Fortschrittsanzeige für einen bestimmten Job

    private static List<VersionOnDto> currentVersions; //Beinhaltet die Aktuellen Versionsdaten

    /**
     * These three are written together by saveVersionsCfg, so each stays "?" until setVersionInfo
     * or an update sets it.
     */
    private static String aodDllVersion = "?"; //Version der aktuell genutzten AOD-Plugindatei (DLL).
    private static String aodOplVersion = "?"; //Version der aktuell genutzten AOD-Plugindatei (OPL).
    private static String schnittstelleVersion = "?"; //Version der aktuell genutzten Schnittstellendatei.

    @FXML
    private AnchorPane form;
    @FXML
    private Label label;
    @FXML
    private ProgressIndicator progressIndicator;
    @FXML
    private ProgressBar progressbar;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        updateLabel();
        // Stays indeterminate until the first chunk arrives.
        progressIndicator.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
        // Downloads run off the FX thread so the window keeps repainting.
        new Thread(new Runnable() {

            @Override
            public void run() {
                runUpdates();
            }
        }).start();
    }

    private void updateLabel() {
        label.setText(LocalizedTexts.getUpdatesInstalledMessage());
    }

    private void runUpdates() {
        boolean aodJarAktualisiert = false;
        for (String aufgabe : tasks) {
            try {
                // INDETERMINATE_PROGRESS is -1, so a bar left with real progress by the previous
                // job is reset to 0 on the FX thread.
                if (progressbar.getProgress() > ProgressBar.INDETERMINATE_PROGRESS) {
                    Platform.runLater(new Runnable() {
                        @Override
                        public void run() {
                            progressbar.setProgress(0);
                        }
                    });
                }
                chunkCount = 0;
                if (!aborted.get()) {
                    switch (aufgabe) {
                        // The main jar is saved as ZenroZo.jar.update rather than over the running
                        // file; it only sets the flag that triggers the launch at the end.
                        case "ZenroZo.jar":
                            VersionOnDto version = findVersion("ZenroZo.jar");
                            download(version.getUrl(), AppPaths.resolve("ZenroZo.jar.update"), version.getGroesse());
                            aodJarAktualisiert = true;
                            break;
                        case "ZenroZoDll.dll":
                            version = findVersion("ZenroZoDll.dll");
                            try
                            {
                                // The old plugin is deleted first so the download writes a new
                                // file into the game's plugins folder.
                                FileUtil.deleteFile(AppConfig.getGamePath() + "plugins\\ZenroZoDll.dll");
                                download(version.getUrl(), AppConfig.getGamePath() + "plugins\\ZenroZoDll.dll", version.getGroesse());
                                // The version is recorded only after the download returns without
                                // error.
                                aodDllVersion = version.getVersion();
                                saveVersionsCfg();
                            }
                            catch(Exception e)
                            {
                                Logger.getLogger(UpdateController.class.getName()).log(Level.SEVERE, null, e);
                                Platform.runLater(() -> {
                                    Dialogs.showAlert(LocalizedTexts.getErrorTitle(), LocalizedTexts.getPluginUpdateFailedMessage(), "", false);
                                    NavigationSession.getInstance().shutdown();
                                });
                                // Marks the run as aborted so later jobs are skipped; the shutdown
                                // itself runs on the FX thread after the alert.
                                aborted.set(true);
                            }
                            break;
                            case "ZenroZo.opl":
                            version = findVersion("ZenroZo.opl");
                            try
                            {
                                FileUtil.deleteFile(AppConfig.getGamePath() + "plugins\\ZenroZo.opl");
                            download(version.getUrl(), AppConfig.getGamePath() + "plugins\\ZenroZo.opl", version.getGroesse());
                            aodOplVersion = version.getVersion();
                            saveVersionsCfg();
                            }
                            catch(Exception e)
                            {
                                Platform.runLater(() -> {
                                    Dialogs.showAlert(LocalizedTexts.getErrorTitle(), LocalizedTexts.getPluginUpdateFailedMessage(), "", false);
                                    NavigationSession.getInstance().shutdown();
                                });
                                aborted.set(true);
                            }
                            break;
                        case "ZenroZoSchnittstelle.exe":
                            try{
                                // The running interface program is force-ended and waited for,
                                // because Windows does not let a running exe be deleted or
                                // overwritten.
                                Runtime.getRuntime().exec(new String[] {"taskkill", "/F", "/IM", "ZenroZoSchnittstelle.exe"}).waitFor();
                            }
                            catch(IOException | InterruptedException ex)
                            {
                                Logger.getLogger(UpdateController.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            version = findVersion("ZenroZoSchnittstelle.exe");
                            try {
                                FileUtil.deleteFile(AppPaths.resolve("ZenroZoSchnittstelle.exe"));
                                download(version.getUrl(), AppPaths.resolve("ZenroZoSchnittstelle.exe"), version.getGroesse());
                            schnittstelleVersion = version.getVersion();
                            saveVersionsCfg();
                            } catch (Exception e) {
                                Platform.runLater(() -> {
                                    Dialogs.showAlert(LocalizedTexts.getErrorTitle(), LocalizedTexts.getErrorTitle(), e.getLocalizedMessage(), false);
                                    NavigationSession.getInstance().shutdown();
                                });
                                // Leaves runUpdates at once, so the task list is not cleared and
                                // neither the jar launch nor the Main form follows.
                                return;
                            }
                            // With autostart enabled, a shortcut to the new exe is created and
                            // opened through the shell so the interface starts again.
                            if(AppInit.getInstance().isInterfaceAutostartEnabled())
                            {
                                try
                                    {
                                        
                                    ShellLink.createLink(AppPaths.resolve("ZenroZoSchnittstelle.exe"), AppPaths.resolve("ZenroZoSchnittstelle.lnk"));
                                    Runtime.getRuntime().exec(new String[] {"rundll32", "SHELL32.DLL,ShellExec_RunDLL", AppPaths.resolve("ZenroZoSchnittstelle.lnk")});
                                    }
                                    catch(Exception e)
                                    {
                                        Dialogs.showError(LocalizedTexts.getErrorTitle(), LocalizedTexts.getErrorTitle(), e.getLocalizedMessage());
                                    }
                            }
                            break;
                    }
                }
            } catch (Exception ex) {
                // Any other failure in a job is logged, shown as a generic error and followed by a
                // two-second pause and a shutdown call.
                Logger.getLogger(UpdateController.class.getName()).log(Level.SEVERE, null, ex);
                AppLogger.getInstance().log(ex.getLocalizedMessage());
                Dialogs.showGenericError();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ex1) {
                    Logger.getLogger(UpdateController.class.getName()).log(Level.SEVERE, null, ex1);
                } finally {
                    NavigationSession.getInstance().shutdown();
                }
            }
            //Naechster Job
            taskIndex++;
        }
        // Clears the shared queue so a later visit to this form starts with no jobs.
        tasks.clear();
        Platform.runLater(() -> {
            progressIndicator.setProgress(1.0);
            progressbar.setProgress(1.0);
        });
        try {
            // A short pause lets the full bars be seen before the form is left.
            Thread.sleep(500);
        } catch (InterruptedException ex) {
            Logger.getLogger(UpdateController.class.getName()).log(Level.SEVERE, null, ex);
        } finally 
        {
            if(aodJarAktualisiert)
            {
                try
                {
                    // Starts a separate jar with the bundled runtime through relative paths, then
                    // shuts this app down in the finally block.
                    Runtime.getRuntime().exec("jre\\bin\\java.exe -jar SydaDex.jar");
                    Thread.sleep(200);
                }
                catch(Exception e)
                {
                    Dialogs.showError(LocalizedTexts.getErrorTitle(), LocalizedTexts.getErrorTitle(), e.getLocalizedMessage());
                }finally
                {
                    NavigationSession.getInstance().shutdown();
                }
            }
            else if(!aborted.get())
            {
                 // The Main form opens only when no plugin update aborted the run.
                 Platform.runLater(new Runnable() {
                @Override
                public void run() {
                    Navigator.getInstance().openForm("formulare/Main");
                }            
            });
            }
           
        }

    }

    /**
     * Seeds the three recorded versions, so updating one file keeps the other two entries in
     * version.cfg.
     */
    public static void setVersionInfo(String aodDllVersion, String aodOplVersion, String schnittstelleVersion) {
        UpdateController.aodDllVersion = aodDllVersion;
        UpdateController.aodOplVersion = aodOplVersion;
        UpdateController.schnittstelleVersion = schnittstelleVersion;
    }

    /**
     * Writes one version per line in a fixed order: DLL, OPL, interface.
     */
    private void saveVersionsCfg() {

        List<String> versionsCfg = new ArrayList<>();
        versionsCfg.add(aodDllVersion);
        versionsCfg.add(aodOplVersion);
        versionsCfg.add(schnittstelleVersion);
        FileUtil.writeLines(versionsCfg, AppPaths.resolve("version.cfg"));
    }

    /**
     * Linear search by exact name; returns null when no entry matches.
     */
    private VersionOnDto findVersion(String name) {

        for (VersionOnDto version : currentVersions) {
            if (version.getName().equals(name)) {
                return version;
            }
        }

        return null;
    }

    private void download(String url, String pfad, int groesse) throws Exception {
        // Spaces are encoded as %20 so the string parses as a URL; a browser-style User-Agent
        // header is added to the request.
        url = url.replace(" ", "%20");
        URLConnection uc = new URL(url).openConnection();
            uc.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)");
      // Try-with-resources closes both streams even when a read fails, and the exception then
      // reaches the caller's catch.
      try (InputStream in = uc.getInputStream();
        OutputStream out = new FileOutputStream(AppPaths.resolve(pfad))) {

        byte buffer[] = new byte[1024];
        int n;
        // groesse is compared with the number of reads, not bytes. With groesse 500, the bar
        // reaches 0.5 after 250 reads.
        while ((n = in.read(buffer)) != -1) {
            chunkCount++;
            updateProgress(groesse);
            out.write(buffer, 0, n);
        }
      }

    }

    private void updateProgress(double groesse) {
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                double groesseFinal = 0;
                // Without a positive size, the bar becomes indeterminate and the overall figure
                // divides by 10000 instead.
                if (groesse > 0) {
                    progressbar.setProgress(chunkCount / groesse);
                    groesseFinal = groesse;
                } else {
                    progressbar.setProgress(ProgressBar.INDETERMINATE_PROGRESS);
                    groesseFinal = 10000;
                }
                if (chunkCount > 0 && groesseFinal > 0 && tasks.size() > 0) {
                    // Overall progress is finished jobs divided by the job count, plus this job's
                    // fraction divided by the job count. With 4 jobs, index 1 and 250 of 500
                    // reads, that is 1/4 + 0.5/4 = 0.375.
                    progressIndicator.setProgress(taskIndex / (double) tasks.size() + (chunkCount / groesseFinal) / (tasks.size()));
                }
            }
        });
    }

    /**
     * Must be set before the run starts, since findVersion iterates this list.
     */
    public static void setCurrentVersions(List<VersionOnDto> aAktuelleVersionen) {
        currentVersions = aAktuelleVersionen;
    }

    /**
     * Returns the live list, so callers add jobs to it directly; names must match the switch cases
     * exactly.
     */
    public static List<String> getTasks() {
        return tasks;
    }

}
