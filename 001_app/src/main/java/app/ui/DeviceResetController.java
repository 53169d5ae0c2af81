/*
 * Lets the user lift device activations by entering either a key or a display name, but not both.
 * The button checks which field is filled, passes that text to geraeteZuruecksetzen on the
 * navigation session, and shows the returned text in an info dialog. The back arrow opens the Main
 * form.
 */
package app.ui;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;

import app.bus.NavigationSession;
import pedepe_helper.Dialogs;
import pedepe_helper.Navigator;

/**
 * @description Ermöglicht das Aufheben von Aktivierungen anhand von Key
 * oder Anzeigename.
 */
public class DeviceResetController implements Initializable {

    @FXML
    private Button button;
    @FXML
    private ImageView zurueckPfeil;
    @FXML
    private TextField textfeldUsername;
    @FXML
    private TextField textfeldKey;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    @FXML
    private void buttonClick(ActionEvent event) {
        // If both fields are filled, a warning is shown and no request is sent.
        if (!textfeldKey.getText().isEmpty() && !textfeldUsername.getText().isEmpty()) {
            Dialogs.showWarning("Hinweis", "Zur\u00fccksetzung nicht m\u00f6glich!", "Gib ENTWEDER den Anzeigenamen ODER den Key an ;)");
        } else {
            String antwort = "";
            // With exactly one field filled, the same server call receives that text. With both
            // fields empty, no call is made and a local message is shown instead.
            if (!textfeldKey.getText().isEmpty()) {
                antwort = NavigationSession.getInstance().getNavigationOne().geraeteZuruecksetzen(textfeldKey.getText());
            } else if (!textfeldUsername.getText().isEmpty()) {
                antwort = NavigationSession.getInstance().getNavigationOne().geraeteZuruecksetzen(textfeldUsername.getText());
            } else {
                antwort = "Gib erst mal was ein.";
            }
            Dialogs.showInfo("Hinweis", "Aktivierungen zur\u00fccksetzen", antwort);
        }
    }

    @FXML
    private void zurueck(MouseEvent event) {
        Navigator.getInstance().openForm("formulare/Main");
    }

}
