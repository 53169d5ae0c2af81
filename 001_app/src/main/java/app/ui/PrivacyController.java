/*
 * Shows the privacy text and lets the user accept it, using the static mode and instance fields.
 * The static mode field, set before the form loads, decides whether the age checkbox must be
 * ticked first. Accepting sends the hardware id to the server on a new thread and then opens the
 * main menu.
 */
package app.ui;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import app.bus.NavigationSession;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import zenroZo.LocalizedTexts;
import pedepe_helper.AppPaths;
import pedepe_helper.Dialogs;
import pedepe_helper.FileUtil;
import pedepe_helper.Navigator;

public class PrivacyController implements Initializable {
    /**
     * Set to the latest loaded controller so other code can call hideControls on it.
     */
    public static PrivacyController instance = null;
    /**
     * Read only in initialize, so it must be set before the form is loaded.
     */
    public static int mode = 0;

    @FXML
    private Label labelUeberschrift;

    @FXML
    private Button buttonAkzpetieren;

    @FXML
    private TextArea textarea;

    @FXML
    private AnchorPane form;

    @FXML
    private CheckBox checkbox;

    @FXML
    private ImageView zurueckPfeil;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        instance = this;
        setTexts();

        // In mode 1 the age checkbox is hidden and the accept button is enabled at once. In other
        // modes the button starts out as the form defines it until checkboxClick changes it.
        if(mode == 1) {
            checkbox.setVisible(false);
            buttonAkzpetieren.setDisable(false);
        }

        loadPrivacyText();
    }

    private void setTexts() {
        labelUeberschrift.setText(LocalizedTexts.getGdprUpdateNotice());
        buttonAkzpetieren.setText(LocalizedTexts.getAcceptButton());
        checkbox.setText(LocalizedTexts.getAgeConfirmationText());
    }

    private void loadPrivacyText() {
        List<String> datei = FileUtil.readLines(AppPaths.resolve("datenschutz.txt"), "UTF-8");
        String text = "";

        // Each line gets a trailing newline, as in the terms form.
        for (String s : datei) {
            text += s + "\n";
        }

        textarea.setText(text);
    }

    public void hideControls() {
        buttonAkzpetieren.setVisible(false);
        labelUeberschrift.setVisible(false);
        checkbox.setVisible(false);
    }

    @FXML
    private void akzeptieren(ActionEvent event) {
        // With an empty hardware id the click does nothing.
        if(!NavigationSession.getInstance().getHardwareId().isEmpty()) {
            form.setDisable(true);

            new Thread(() -> {
                try {
                    NavigationSession.getInstance().getNavigationOne().akzeptiereDatenschutzerklaerung(NavigationSession.getInstance().getHardwareId());

                    Platform.runLater(() -> Navigator.getInstance().openForm("formulare/Hauptmenue"));

                } catch (Exception e) {
                    Dialogs.showGenericError();
                    form.setDisable(false);
                }
            }).start();
        }
    }

    @FXML
    private void checkboxClick(ActionEvent event) {
        // The button is enabled only while the checkbox is ticked.
        buttonAkzpetieren.setDisable(!checkbox.isSelected());
    }

    @FXML
    private void zurueck(MouseEvent event) {
        // Returns to the previous form through the navigator.
        Navigator.getInstance().goBack(form);
    }
}
