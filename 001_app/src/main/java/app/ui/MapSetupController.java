/*
 * Guides the user through building minimap tiles for a chosen map and copying them into the app's
 * res folder. The editor button adds a tile-loading option to the game's options.cfg and starts
 * the editor through a shortcut. The start button runs ImageProcessor.processTiles and the copy
 * step on a background thread. Every exit path (success, error, back arrow) calls
 * clearTileLoadOption, so the option added for the editor is removed again. addEntry and
 * removeEntry work as a pair: an entry is written as its line plus one blank line, and removal
 * drops both lines.
 */
package app.ui;

import model.AppInit;
import model.GamePaths;
import model.MapInfo;

import java.io.File;
import java.net.URL;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicInteger;

import app.bus.AppConfig;
import app.bus.ImageProcessor;
import app.bus.NavigationSession;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import mslinks.ShellLink;
import zenroZo.AppLogger;
import zenroZo.LocalizedTexts;
import pedepe_helper.AppPaths;
import pedepe_helper.Dialogs;
import pedepe_helper.FileUtil;
import pedepe_helper.Navigator;

public class MapSetupController implements Initializable {
    @FXML
    private Label labelUeberschrift,labelSchritt1,labelStartKannDauern,labelSchritt2,labelSchritt3;

    @FXML
    private Button buttonOMSIEditor,buttonWeiter;

    @FXML
    private ChoiceBox<String> choiceboxKarte;

    @FXML
    private ImageView zurueckPfeil;

    @FXML
    private ProgressIndicator progressIndicator;

    @FXML
    private AnchorPane form;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        setTexts();
        fillMapChoices();

        progressIndicator.setVisible(false);
    }

    private void setTexts() {
        labelUeberschrift.setText(LocalizedTexts.getMinimapStepsIntro());
        labelSchritt1.setText(LocalizedTexts.getStepOneLoadMap());
        labelSchritt2.setText(LocalizedTexts.getStepTwoCreateRoadmap());
        labelSchritt3.setText(LocalizedTexts.getStepThreeChooseMap());
        buttonOMSIEditor.setText(LocalizedTexts.getStartEditorLabel());
        labelStartKannDauern.setText(LocalizedTexts.getStartingMessage());
        buttonWeiter.setText(LocalizedTexts.getStartButton());
    }

    private void fillMapChoices() {
        // Cleared first so a repeated call does not list names twice.
        choiceboxKarte.getItems().clear();

        // The map list is sorted below by upper-cased name, so "alpha" comes before "Beta"
        // whatever the case.
        List<MapInfo> karten = AppInit.getInstance().getMaps();

        //Sortieren nach Alphabet
        karten.sort(Comparator.comparing(o -> o.getName().toUpperCase()));

        // In mode 1 a "Custom" entry is placed ahead of the sorted map names.
        if(NavigationSession.getInstance().getMode() == 1) {
            choiceboxKarte.getItems().add("Custom");
        }

        for (MapInfo karte : karten) {
            choiceboxKarte.getItems().add(karte.getName());
        }
    }

    @FXML
    private void omsiEditorStarten(ActionEvent event) {
        try {
            //options-cfg bearbeiten
            List<String> optionscfg = FileUtil.readLines(GamePaths.getConfigDirectory() + "options.cfg");
            // Adds the tile-loading entry only if that exact line is not present yet;
            // clearTileLoadOption removes it later.
            addEntry(optionscfg, "[loadAllTiles]");
            FileUtil.writeLines(optionscfg, GamePaths.getConfigDirectory() + "options.cfg");

            //lasttn.osn löschen
            FileUtil.deleteFile(AppConfig.getGamePath()+"lasttn.osn");

            //verknüpfung auf Omsi.exe erstellen
            ShellLink.createLink(AppConfig.getGamePath() + "Omsi.exe", AppPaths.resolve("Omsi.lnk"));

            //Editor starten in form einer link-Datei
            Runtime.getRuntime().exec(new String[] {"rundll32", "SHELL32.DLL,ShellExec_RunDLL", AppPaths.resolve("Omsi.lnk"), "-editor"});
        } catch (Exception e1) {
            // Even after this error the button below is still disabled for 20 seconds.
            Dialogs.showError(LocalizedTexts.getErrorTitle(), LocalizedTexts.getOmsiStartFailedMessage(), e1.getLocalizedMessage());
        }

        //Button 20 Sekunden lang deaktivieren
        buttonOMSIEditor.setDisable(true);
        new Thread(() -> {
            try {
                Thread.sleep(20000);
            } catch (InterruptedException e2) {
                return;
            } finally {
                // The finally block re-enables the button even if the sleep is interrupted.
                Platform.runLater(() -> buttonOMSIEditor.setDisable(false));
            }
        }).start();
    }

    @FXML
    private void weiter(ActionEvent event) {
        form.setDisable(true);
        progressIndicator.setVisible(true);
        // processTiles is handed the same indicator and the copy loop later fills the last third.
        progressIndicator.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);

        new Thread(() -> {
            try {
                // With game path "C:\G\" and map "Town" this gives "C:\G\maps\Town\texture\map\",
                // the folder processTiles works on and the copy step reads from.
                String ordnerpfad = AppConfig.getGamePath() + "maps\\" + choiceboxKarte.getSelectionModel().getSelectedItem() + "\\texture\\map\\";

                ImageProcessor.processTiles(ordnerpfad,progressIndicator);

                List<File> dateien = FileUtil.listFiles(ordnerpfad, true, "png", false);

                AtomicInteger zaehler = new AtomicInteger(0);

                // An empty file list stops the run only at level 1; at other levels it goes on
                // with nothing to copy.
                if(NavigationSession.getInstance().getLevel() == 1) {

                    //Keine Tiles gefunden
                    if(dateien.size() < 1) {
                        Platform.runLater(() -> {
                            Dialogs.showMessage(LocalizedTexts.getErrorTitle(), "", LocalizedTexts.getNoRoadmapFilesMessage());

                            form.setDisable(false);
                            progressIndicator.setVisible(false);
                        });

                        // Returning here still runs the outer finally, which enables the form
                        // again.
                        return;
                    }
                }

                //Ordner in res anlegen
                FileUtil.createDirectory(AppPaths.resolve("res\\" + choiceboxKarte.getSelectionModel().getSelectedItem()));

                //zu res/mapname/... kopieren
                for (File file : dateien) {
                    // Each file advances the bar from two thirds towards one: with 3 files it
                    // shows 0.78, 0.89 and 1.0. Every listed file counts, including ones that are
                    // not copied.
                    Platform.runLater(() -> progressIndicator.setProgress(0.66666667+((double)zaehler.addAndGet(1))/dateien.size()/3));

                    // Only files whose names start with "tile_" are copied into res\<map>\,
                    // keeping their names.
                    if (file.getName().startsWith("tile_")) {
                        FileUtil.copyFile(file.getAbsolutePath(), AppPaths.resolve("res\\" + choiceboxKarte.getSelectionModel().getSelectedItem() + "\\" + file.getName()));
                    }
                }

                Thread.sleep(800);

                //lade-Option wieder entfernen
                clearTileLoadOption();

                Platform.runLater(() -> Navigator.getInstance().openForm("formulare/Hauptmenue"));
            } catch (Exception e1) {
                // The error path also removes the tile-loading option, so options.cfg does not
                // keep it after a failed run.
                AppLogger.getInstance().log("Fehler beim Minimap erstellen: " + e1.getLocalizedMessage());
                clearTileLoadOption();
                Platform.runLater(() -> {
                    Dialogs.showError(LocalizedTexts.getErrorTitle(), "", e1.getLocalizedMessage());
                    progressIndicator.setVisible(false);
                });
            } finally {
                // Runs after success, the early return and errors alike.
                Platform.runLater(() -> form.setDisable(false));
            }
        }).start();
    }

    @FXML
    private void zurueck(MouseEvent event) {
        // The option is removed on a separate thread and navigation does not wait for it to
        // finish.
        new Thread(() -> {
            clearTileLoadOption();
        }).start();

        Navigator.getInstance().openForm("formulare/Hauptmenue");
    }

    private void clearTileLoadOption() {
        try {
            //lade-Option wieder entfernen
            List<String> optionscfg = FileUtil.readLines(GamePaths.getConfigDirectory() + "options.cfg");
            removeEntry(optionscfg, "[loadAllTiles]");
            FileUtil.writeLines(optionscfg, GamePaths.getConfigDirectory() + "options.cfg");
        } catch (Exception ignore) {

        }
    }

    private void removeEntry(List<String> optionscfg, String eintrag) {
        for (int i = 0; i < optionscfg.size(); i++) {
            // Matches by prefix, so any line starting with the entry text is removed together with
            // the line after it.
            if (optionscfg.get(i).startsWith(eintrag)) {
                optionscfg.remove(i);
                //nachfolgende Zeile mit entfernen
                if (i < optionscfg.size()) {
                    optionscfg.remove(i);
                }
                // Steps back one index so the line that moved into position i is checked too.
                i--;
            }
        }
    }

    private void addEntry(List<String> optionscfg, String eintrag) {
        // Uses exact equality, unlike the prefix match in removeEntry; each added entry is
        // followed by a blank line.
        if (!optionscfg.contains(eintrag)) {
            optionscfg.add(eintrag);
            optionscfg.add("");
        }
    }
}
