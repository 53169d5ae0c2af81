/*
 * Settings form that finds and checks the game folder and lets the user pick the language, colours
 * and the start-with-game option. On start it tries a list of guessed folders and keeps the first
 * that passes pfadGueltig. pfadGueltig shows the result in its label, enables the confirm button
 * only for a valid folder, and stores a valid folder in AppConfig right away. Language handlers
 * set the code and call setTexts, which checks the path again. Confirming copies the remaining
 * choices into AppConfig, saves, and opens the main form.
 */
package app.ui;

import app.bus.InputValidator;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import app.bus.AppConfig;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ColorPicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Paint;
import javafx.stage.DirectoryChooser;
import zenroZo.LocalizedTexts;
import pedepe_helper.AppPaths;
import pedepe_helper.Navigator;

public class PathSetupController implements Initializable {
    @FXML
    private AnchorPane form;

    @FXML
    private Label labelUeberschrift,labelWaehlePfad,labelPfadGueltig,labelHintergrundfarbe, labelRoutenfarbe;

    @FXML
    private ImageView flaggeDeutschland,flaggeEnglisch,flaggeTschechien,flaggePolen;


    @FXML
    private TextField textfieldPfad;

    @FXML
    private Button buttonPfadWaehlen,buttonFortfahren;

    @FXML
    private CheckBox checkboxOnMitOmsiStarten;

    @FXML
    private ColorPicker colorpicker1,colorpicker2;


    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Flag images for three languages are set here, each at 250 by 150.
        Navigator.getInstance().setImage(flaggeDeutschland, "deutschland", 250, 150);
        Navigator.getInstance().setImage(flaggeEnglisch, "englisch", 250, 150);
        Navigator.getInstance().setImage(flaggeTschechien, "tschechien", 250, 150);

        setTexts();

        //Pfad automatisch suchen
        List<String> moeglichePfade = new ArrayList<>();

        // On Steam the first guess is the app directory with "ZenroZo\" removed, i.e. the
        // folder that contains the app folder.
        if(AppConfig.isSteamVersion()) {
            moeglichePfade.add(AppPaths.resolve("").replace("ZenroZo\\", ""));
        }

        // Guesses are the stored path, that path on drives D to K, then the same list with
        // "Program Files (x86)\" removed. If the stored path does not start with "C:\", the drive
        // replacements leave it unchanged.
        moeglichePfade.add(AppConfig.getGamePath());

        // For example "C:\Program Files (x86)\G\" becomes "D:\Program Files (x86)\G\".
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "D:\\"));
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "E:\\"));
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "F:\\"));
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "G:\\"));
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "H:\\"));
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "I:\\"));
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "J:\\"));
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "K:\\"));

        //ohne Program Files (x86)
        moeglichePfade.add(AppConfig.getGamePath().replace("Program Files (x86)\\", ""));
        // For example "C:\Program Files (x86)\G\" becomes "D:\G\".
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "D:\\").replace("Program Files (x86)\\", ""));
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "E:\\").replace("Program Files (x86)\\", ""));
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "F:\\").replace("Program Files (x86)\\", ""));
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "G:\\").replace("Program Files (x86)\\", ""));
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "H:\\").replace("Program Files (x86)\\", ""));
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "I:\\").replace("Program Files (x86)\\", ""));
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "J:\\").replace("Program Files (x86)\\", ""));
        moeglichePfade.add(AppConfig.getGamePath().replace("C:\\", "K:\\").replace("Program Files (x86)\\", ""));

        // If no guess is valid, the loop ends on this entry, so the field shows the stored path
        // again. pfadGueltig did not change that path because no guess was valid.
        moeglichePfade.add(AppConfig.getGamePath());

        // Relies on pfadGueltig storing a valid path in AppConfig; the loop stops at the first
        // valid guess.
        for (String pfad : moeglichePfade) {
            textfieldPfad.setText(pfad);
            if (pfadGueltig()) {
                break;
            }
        }

        colorpicker1.setValue(AppConfig.getBackgroundColor());
        colorpicker2.setValue(AppConfig.getRouteColor());
        checkboxOnMitOmsiStarten.setSelected(AppConfig.isStartOmsi());
    }

    private void setTexts() {
        labelUeberschrift.setText(LocalizedTexts.getSettingsTitle());
        labelWaehlePfad.setText(LocalizedTexts.getDirectoryPrompt());
        labelHintergrundfarbe.setText(LocalizedTexts.getBackgroundColorLabel());
        // Runs again on each language change so the valid or invalid message appears in the new
        // language.
        pfadGueltig();
        buttonFortfahren.setText(LocalizedTexts.getConfirmSettingsButton());
        labelRoutenfarbe.setText(LocalizedTexts.getRouteColorLabel());
        checkboxOnMitOmsiStarten.setText(LocalizedTexts.getStartWithOmsiLabel());
    }

    @FXML
    private boolean pfadGueltig() {
        // A valid folder is written to AppConfig immediately; an invalid one leaves the stored
        // path unchanged.
        if (InputValidator.isGameFolder(textfieldPfad.getText())) {
            labelPfadGueltig.setText(LocalizedTexts.getPathValidMessage());
            labelPfadGueltig.setTextFill(Paint.valueOf("#1b8a19"));
            Navigator.getInstance().setIcon(labelPfadGueltig, "gueltig", 48, 48);
            AppConfig.setGamePath(textfieldPfad.getText());
            buttonFortfahren.setDisable(false);

            return true;
        } else {
            labelPfadGueltig.setText(LocalizedTexts.getPathInvalidMessage());
            labelPfadGueltig.setTextFill(Paint.valueOf("#d70f0f"));
            Navigator.getInstance().setIcon(labelPfadGueltig, "ungueltig", 48, 48);

            buttonFortfahren.setDisable(true);
            return false;
        }
    }

    @FXML
    private void spracheAnwendenDeutsch(MouseEvent event) {
        // Each language handler stores its code and then refreshes every label through setTexts.
        AppConfig.setLanguage("deu");
        setTexts();
    }

    @FXML
    private void spracheAnwendenEnglisch(MouseEvent event) {
        AppConfig.setLanguage("eng");
        setTexts();
    }

    @FXML
    private void spracheAnwendenTschechisch(MouseEvent event) {
        AppConfig.setLanguage("cz");
        setTexts();
    }

    @FXML
    private void spracheAnwendenRussisch(MouseEvent event) {
        AppConfig.setLanguage("rus");
        setTexts();
    }

    @FXML
    private void spracheAnwendenNiederlande(MouseEvent event) {
        AppConfig.setLanguage("nl");
        setTexts();
    }

    @FXML
    private void windowsPfadWaehlen(ActionEvent event) {
        DirectoryChooser directoryChooser = new DirectoryChooser();
        directoryChooser.setTitle(LocalizedTexts.getDirectoryPrompt());
        File file = directoryChooser.showDialog(Navigator.getInstance().getStage());

        // A cancelled chooser returns null and leaves the field unchanged.
        if (file != null) {
            textfieldPfad.setText(file.getAbsolutePath());
            pfadGueltig();
        }
    }

    @FXML
    private void einstellungenBestaetigen(ActionEvent event) {
        // The game path is not set here because pfadGueltig has already stored it; saveConfig then
        // writes all settings.
        AppConfig.setStartOmsi(checkboxOnMitOmsiStarten.isSelected());

        AppConfig.setBackgroundColor(colorpicker1.getValue());
        AppConfig.setRouteColor(colorpicker2.getValue());

        AppConfig.saveConfig();
        Navigator.getInstance().openForm("formulare/Main");
    }

    @FXML
    private void spracheAnwendenPolnisch(MouseEvent event) {
        AppConfig.setLanguage("pol");
        setTexts();
    }
}
