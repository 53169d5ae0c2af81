/*
 * Guides the user through opening the game's map editor on the selected map. On load, every label
 * and button gets its text from LocalizedTexts. The start button fills a fixed situation template
 * with the chosen map and a start tile, and writes it into the game's Situations folder. It then
 * creates an empty marker file and a shell link to the game executable, and launches that link
 * with the "-editor" argument. Both the forward button and the back arrow return to the main menu.
 */
package app.ui;

import model.GamePaths;

import app.bus.AppConfig;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

import mslinks.ShellLink;

import zenroZo.LocalizedTexts;

import pedepe_helper.AppPaths;
import pedepe_helper.Dialogs;
import pedepe_helper.FileUtil;
import pedepe_helper.Navigator;

public class OmsiEditorController implements Initializable {

    @FXML
    private AnchorPane form;
    @FXML
    private Label labelUeberschrift;
    @FXML
    private Label labelSchritt1;
    @FXML
    private Button buttonOMSIEditor;
    @FXML
    private Label labelStartKannDauern;
    @FXML
    private Label labelSchritt2;
    @FXML
    private Label labelSchritt3;
    @FXML
    private Button buttonWeiter;
    @FXML
    private ImageView zurueckPfeil;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // The FXML loader calls initialize after injecting the @FXML fields, so the labels already
        // exist when refreshLabels sets their texts.
        refreshLabels();
    }

    private void refreshLabels() {

        labelUeberschrift.setText(LocalizedTexts.getConvertMapIntro());
        labelSchritt1.setText(LocalizedTexts.getStepOneStartEditor());
        labelSchritt2.setText(LocalizedTexts.getStepTwoSave());
        labelSchritt3.setText(LocalizedTexts.getStepThreeQuit());
        buttonOMSIEditor.setText(LocalizedTexts.getStartEditorLabel());
        labelStartKannDauern.setText(LocalizedTexts.getStartingMessage());
        buttonWeiter.setText(LocalizedTexts.getNextButton());

    }

    @FXML
    private void omsiEditorStarten(ActionEvent event) {

        // Entries are replaced in place with set, so every line keeps its position in the template
        // and only the values after the matched headers change.
        List<String> vorlage = getTemplate();

        // The loop stops one line before the end because each matched header writes into the line
        // (or two lines) that follow it.
        for (int i = 0; i < vorlage.size() - 1; i++) {
            if (vorlage.get(i).startsWith("[map]")) {
                // For a map folder "X" this line becomes "maps\X\global.cfg", which is relative to
                // the game folder.
                vorlage.set(i + 1, "maps\\" + GamePaths.getInstance().getMapFolder() + "\\global.cfg");
            } else if (vorlage.get(i).startsWith("[centerkachel]")) {
                // Only the first ".map" file found in the selected map folder decides the centre
                // tile; if the folder has none, the template's "0" and "0" stay in place.
                List<File> dateien = FileUtil.listFiles(AppConfig.getGamePath() + "maps\\" + GamePaths.getInstance().getMapFolder(), false, "map", false);
                if (dateien.size() > 0) {
                    String name = dateien.get(0).getName();
                    // For example, "tile_3_-2.map" becomes "3_-2" after both replacements, and the
                    // split writes "3" and "-2" into the two lines after [centerkachel].
                    name = name.replace("tile_", "");
                    name = name.replace(".map", "");
                    String[] tiles = name.split("_");
                    vorlage.set(i + 1, tiles[0]);
                    vorlage.set(i + 2, tiles[1]);
                }
            }
        }

        // The situation file is overwritten on every start, so the editor always opens on the most
        // recently chosen map.
        FileUtil.writeLines(vorlage, AppConfig.getGamePath() + "Situations\\laststn_editor.osn");

        // If creating the marker, creating the link or launching fails, an error dialog is shown,
        // but the button is still disabled below.
        try {
            FileUtil.createFile(AppConfig.getGamePath() + "lasttn.osn");
            ShellLink.createLink(AppConfig.getGamePath() + "Omsi.exe", AppPaths.resolve("Omsi.lnk"));
            // rundll32 with ShellExec_RunDLL opens the link the way the Windows shell would and
            // passes "-editor" on to the game executable.
            Runtime.getRuntime().exec(new String[] {"rundll32", "SHELL32.DLL,ShellExec_RunDLL", AppPaths.resolve("Omsi.lnk"), "-editor"});
        } catch (Exception e) {
            Dialogs.showError(LocalizedTexts.getErrorTitle(), LocalizedTexts.getOmsiStartFailedMessage(),e.getLocalizedMessage());
        }

        // The button stays disabled for 20 seconds to block repeated launches. It is re-enabled on
        // the FX thread via runLater, because the sleeping worker thread must not touch controls.
        buttonOMSIEditor.setDisable(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(20000);
                } catch (InterruptedException e) {

                } finally {
                    // Because this is in finally, the button is enabled again even if the sleep is
                    // interrupted.
                    Platform.runLater(() -> buttonOMSIEditor.setDisable(false));
                }
            }
        }).start();

    }

    @FXML
    private void weiter(ActionEvent event) {
        Navigator.getInstance().openForm("formulare/Hauptmenue");
    }

    @FXML
    private void zurueck(MouseEvent event) {
        Navigator.getInstance().openForm("formulare/Hauptmenue");
    }

    /**
     * Sections are a bracketed header followed by value lines. Only the values under [map] and
     * [centerkachel] are rewritten by omsiEditorStarten; the rest is written out exactly as listed
     * here.
     */
    private List<String> getTemplate() {
        return AppPaths.toLines("[name]\n"
                + "Letzte Situation\n"
                + "[description]\n"
                + "Situation wurde beim letzten Schließen von Omsi gespeichert.\n"
                + "[end]\n"
                + "\n"
                + "[map]\n"
                + "maps\\AM AddOn 1\\global.cfg\n"
                + "\n"
                + "[time]\n"
                + "2014\n"
                + "210\n"
                + "13\n"
                + "12\n"
                + "9.89517858922824\n"
                + "\n"
                + "[centerkachel]\n"
                + "0\n"
                + "0\n"
                + "\n"
                + "[mapcam]\n"
                + "123.068559835267\n"
                + "0\n"
                + "134.803149222314\n"
                + "3.14159265516356\n"
                + "-9.99999984306749\n"
                + "49.9999992153375\n"
                + "[egopos]\n"
                + "9.99999984306749\n"
                + "0\n"
                + "9.99999984306749\n"
                + "0\n"
                + "0\n"
                + "\n"
                + "----------------------------------------------\n"
                + "\n"
                + "[myvehicle]\n"
                + "-1\n"
                + "\n"
                + "[view]\n"
                + "3");

    }
}
