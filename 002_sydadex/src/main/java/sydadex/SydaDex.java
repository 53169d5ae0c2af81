/*
 * Applies pending updates in the working directory and then starts the main program again. At
 * startup a background thread finds files ending in ".update" directly in the working directory.
 * It swaps each one in for the file of the same name, keeping a ".backup" of the old file until
 * the copy succeeds, then opens a launcher shortcut and exits. Errors are shown as JavaFX alerts
 * that the background thread posts to the FX thread and waits on, so the process pauses until the
 * user closes them. The file helpers and the directory search are static methods that the thread
 * calls.
 */
package sydadex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.stage.Stage;

import mslinks.ShellLink;

/**
 * JavaFX application with no window of its own; it only uses the toolkit for alert dialogs.
 */
public class SydaDex extends Application {
    /**
     * Does the update work on a new thread rather than the FX thread, because meldungAnzeigen
     * blocks its caller until an alert posted to the FX thread is closed.
     */
    @Override
    public void start(Stage primaryStage) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The update steps sit in the finally block, so they still run if this
                    // one-second pause is interrupted.
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(SydaDex.class.getName()).log(Level.SEVERE, null, ex);
                } finally {
                    // Not recursive and without folders, so only update files directly in the
                    // working directory are found.
                    List<File> updateDateien = findeDateien(pfadImArbeitsverzeichnis(""), false, "update", false);
                    for (File file : updateDateien) {
                        // replace removes every ".update" in the name, so "game.jar.update" gives
                        // "game.jar".
                        String dateiname = file.getName().replace(".update", "");
                        // Moves the current file aside first so it can be restored if the copy
                        // fails; if no such file exists the rename does nothing.
                        dateiUmbenennen(pfadImArbeitsverzeichnis(dateiname), pfadImArbeitsverzeichnis(dateiname + ".backup"));
                        try {
                            // The copy creates or overwrites the target file under the original
                            // name.
                            dateiKopieren(pfadImArbeitsverzeichnis(dateiname + ".update"), pfadImArbeitsverzeichnis(dateiname));
                            // The backup and the update file are deleted only after the copy
                            // finished without an exception.
                            dateiLoeschen(pfadImArbeitsverzeichnis(dateiname + ".backup"));
                            dateiLoeschen(pfadImArbeitsverzeichnis(dateiname + ".update"));
                        } catch (IOException ex) {
                            fehlermeldung("Error", "Update error", ex.getLocalizedMessage());
                            // Removes the partly written file and restores the backup, then exits
                            // once the alert is closed, so later update files are not applied.
                            dateiLoeschen(pfadImArbeitsverzeichnis(dateiname));
                            dateiUmbenennen(pfadImArbeitsverzeichnis(dateiname + ".backup"), pfadImArbeitsverzeichnis(dateiname));
                            System.exit(0);
                        }
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(SydaDex.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    //nach Up Date starten
                    try {
                        // Builds launcher.lnk pointing at launcher.exe, then asks the Windows
                        // shell, through rundll32's ShellExec_RunDLL entry, to open that shortcut.
                        ShellLink.createLink(pfadImArbeitsverzeichnis("launcher.exe"), pfadImArbeitsverzeichnis("launcher.lnk"));
                        Runtime.getRuntime().exec(new String[] {"rundll32", "SHELL32.DLL,ShellExec_RunDLL",
                                pfadImArbeitsverzeichnis("launcher.lnk")});
                    } catch (Exception ex) {
                        // Any exception from creating the link or starting the process ends up
                        // here; the thread then still pauses and exits.
                        fehlermeldung("Error", "Aod.jar could not be started!",
                                "Please start it manually!");
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(SydaDex.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // The short pause before this lets the launch request be processed; exit code
                    // 1 is used even after a successful update.
                    System.exit(1);
                }
            }
        }).start();
    }

    // main
    /**
     * Lauch methode: die normale startet das programm
     *
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Starts the JavaFX runtime, which calls start on the FX thread.
        launch(args);
    }

    // methoden
    //Pfad relativ zum Arbeitsverzeichnis
    public static String pfadImArbeitsverzeichnis(String pfad) {
        // Joins with a backslash, so paths are only valid on Windows; an empty pfad yields the working
        // directory with a trailing backslash.
        return System.getProperty("user.dir") + "\\" + pfad;
    }

    //Datei löschen
    public static void dateiLoeschen(String pfad) {
        File f = new File(pfad);
        if (f.exists()) {
            // Missing files are skipped; the boolean result of delete is not checked.
            f.delete();
        }
    }

    //Datei umbenennen
    public static void dateiUmbenennen(String pfadAlt, String pfadNeu) {
        File f1 = new File(pfadAlt);
        File f2 = new File(pfadNeu);
        // Result of renameTo is not checked, so a rename that does not happen goes unnoticed here.
        f1.renameTo(f2);
    }

    //Datei kopieren
    public static void dateiKopieren(String inS, String outS) throws IOException {
        File in = new File(inS);
        File out = new File(outS);
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            // FileOutputStream truncates an existing target before the bytes are transferred.
            inChannel = new FileInputStream(in).getChannel();
            outChannel = new FileOutputStream(out).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException e) {
            // Rethrown so the caller can roll back; the finally block still closes both channels
            // first.
            throw e;
        } finally {
            // Exceptions while closing are swallowed, so they never replace an exception from the
            // copy itself.
            try {
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException ex) {

            }
        }
    }

    //prüft ob Datei existiert
    public static boolean existiertDatei(String pfad) {
        File f = new File(pfad);
        return f.exists();
    }

    // meldungen
    public static void fehlermeldung(String kopfzeile, String headerText, String meldung) {
        // Like the two methods below, a thin wrapper that only picks the alert type.
        meldungAnzeigen(kopfzeile, headerText, meldung, Alert.AlertType.ERROR);
    }

    public static void hinweismeldung(String kopfzeile, String headerText, String meldung) {
        meldungAnzeigen(kopfzeile, headerText, meldung, Alert.AlertType.INFORMATION);
    }

    public static void warnmeldung(String kopfzeile, String headerText, String meldung) {
        meldungAnzeigen(kopfzeile, headerText, meldung, Alert.AlertType.WARNING);
    }

    private static void meldungAnzeigen(String kopfzeile, String headerText, String meldung, Alert.AlertType art) {
        // Alerts must be built on the FX thread; this returns once the alert is closed, so the
        // updater does not exit while it is shown.
        CountDownLatch geschlossen = new CountDownLatch(1);
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                // Runs on the FX thread; showAndWait returns only after the user closes the
                // dialog, and only then is the latch released.
                Alert alert = new Alert(art);
                alert.setTitle(kopfzeile);
                alert.setHeaderText(headerText);
                alert.setContentText(meldung);
                alert.showAndWait();
                geschlossen.countDown();
            }
        });
        try {
            // If interrupted, the wait ends early and the caller goes on while the alert may still
            // be open.
            geschlossen.await();
        } catch (InterruptedException ex) {
            Logger.getLogger(SydaDex.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    //durchsucht Ordner und SUbordner nach Datein mit bestimmter Endung
    public static List<File> findeDateien(String pfad, boolean rekursiv, String dateiendung, boolean threadsErstellen) {
        // Uses rekursiv for the subfolder levels as well and never lists folders.
        return findeDateien(pfad, rekursiv, dateiendung, threadsErstellen, rekursiv, false);

    }

    public static List<File> findeDateien(String pfad, boolean rekursiv, String dateiendung, boolean threadsErstellen, boolean rekursivNext, boolean auchOrdnerAuflisten) {
        // The helper below fills this list in place, so a single list collects the results of
        // every folder level.
        List<File> resultList = new ArrayList<File>();

        findeDateien(pfad, rekursiv, dateiendung, resultList, threadsErstellen, rekursivNext, auchOrdnerAuflisten);

        return resultList;
    }

    //Hilfsmethode für findeDateien
    protected static void findeDateien(String pfad, boolean rekursiv, String dateiendung, List<File> resultList, boolean threadErstellen, boolean rekursivNext, boolean auchOrdnerAuflisten) {
        File file = new File(pfad);
        // listFiles returns null when the path is not a readable directory, which leaves the
        // result empty.
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    if (auchOrdnerAuflisten) {
                        synchronized (resultList) {
                            resultList.add(files[i]);
                        }
                    }
                    if (rekursiv) {
                        // Levels below the first recurse according to rekursivNext, so with
                        // rekursiv true and rekursivNext false the search goes exactly one level
                        // down.
                        findeDateien(files[i].getAbsolutePath(), rekursivNext, dateiendung, resultList, false, rekursivNext, auchOrdnerAuflisten);
                    }
                } else {
                    // Extension "update" matches "x.jar.update" but not "update" with no dot
                    // before it; an empty extension matches every file.
                    if (files[i].toString().endsWith("." + dateiendung) || dateiendung.equals("")) {
                        synchronized (resultList) {
                            resultList.add(files[i]);
                        }
                    }
                }
            }
        }
    }
}
