/*
 * Drives the product activation screen: it fills the labels with localized texts, hides the key
 * controls in the Steam variant and the age check outside privacy mode 2, and keeps the activate
 * button disabled until the required checkboxes are ticked. Pressing activate checks the e-mail
 * address and, in the Steam variant, asks for it a second time. It then hashes the public IP
 * address on a background thread and sends the activation request through the navigation session.
 * The reply string selects a dialog; a reply starting with "0" carries a device id, which is saved
 * before the UI thread re-enables the form and opens the main menu.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import app.bus.AppConfig;
import app.bus.NavigationSession;
import zenroZo.LocalizedTexts;
import pedepe_helper.AppPaths;
import pedepe_helper.Dialogs;
import pedepe_helper.Navigator;

/**
 * @description Aktivierungssebene der Anwendung
 */
public class ActivationController implements Initializable {
    /**
     * Root pane; it is disabled while an activation request runs so a second request can't start,
     * and it is re-enabled on the UI thread once the reply is handled.
     */
    @FXML
    private AnchorPane form;
    @FXML
    private Label labelProduktAktivieren;
    @FXML
    private Label labelEmail;
    @FXML
    private TextField textfieldEmail;
    @FXML
    private Label labelKey;
    @FXML
    private TextField textfieldKey;
    @FXML
    private Button buttonAktivieren;
    @FXML
    private ImageView zurueckPfeil;
    @FXML
    private Label labelHinweis;
    @FXML
    private Button buttonKeyVerloren;
    /**
     * Data consent box; buttonsAktivieren keeps the activate button disabled until it is ticked.
     */
    @FXML
    private CheckBox checkbox;
    @FXML
    private Button buttonDatenschutzerklaerung;
    /**
     * Age confirmation box; buttonsAktivieren requires it only while it is visible.
     */
    @FXML
    private CheckBox checkboxAlter;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        applyTexts();
        // Any mode other than 2 hides the age box, so consent alone then enables activation.
        if (PrivacyController.mode != 2) {
            checkboxAlter.setVisible(false);
        }
        //Alle Komponenten, die etwas mit "Key" zu tun haben, werden nur angezeigt, wenn die App nicht aus Steam aktiviert werden kann.
        if (AppConfig.isSteamVersion()) {
            textfieldKey.setVisible(false);
            labelKey.setVisible(false);
            buttonKeyVerloren.setVisible(false);
            labelHinweis.setVisible(false);
        }
    }

    private void applyTexts() {
        labelEmail.setText(LocalizedTexts.getEmailAddressLabel() + ":");
        labelKey.setText("Key:");
        labelProduktAktivieren.setText(LocalizedTexts.getActivateProductLabel());
        buttonAktivieren.setText(LocalizedTexts.getActivateButton());
        labelHinweis.setText(LocalizedTexts.getEmailHint());
        buttonKeyVerloren.setText(LocalizedTexts.getLostKeyLabel());
        checkbox.setText(LocalizedTexts.getDataConsentText());
        buttonDatenschutzerklaerung.setText(LocalizedTexts.getDataProtectionLabel());
        checkboxAlter.setText(LocalizedTexts.getAgeConfirmationText());
    }

    @FXML
    private void aktivieren(ActionEvent event) {
        //Wenn die Aktivierung stattgefunden hat, soll direkt mit dem Hauptmenü weitergemacht werden.
        //Damit der Start dann aber auch wirklich "von alleine" möglich ist, muss direkt akzeptiert werden.
        if (textfieldEmail.getText().length() < 6) {
            Dialogs.showError(LocalizedTexts.getErrorTitle(), "", LocalizedTexts.getEnterEmailPrompt());
        } else {
            // Starts empty so the check below can only reject in the Steam variant, where both
            // sides of the && must hold.
            String mailNochmal = "";
            if (AppConfig.isSteamVersion()) //Bei der Steam-Variante wird hier noch einmal nach der Mail-Adresse gefragt.
            {
                mailNochmal = Dialogs.showInput(LocalizedTexts.getHintTitle(), LocalizedTexts.getReenterEmailMessage(), "");
            }
            if (!mailNochmal.toLowerCase().equals(textfieldEmail.getText().toLowerCase()) && AppConfig.isSteamVersion()) {
                Dialogs.showError(LocalizedTexts.getErrorTitle(), "", LocalizedTexts.getEmailMismatchMessage());
            } else {
                form.setDisable(true);
                new Thread(() -> {
                    try {
                        // An AtomicBoolean is used because it is set on this worker thread and
                        // read inside the runLater lambda, which needs an effectively final
                        // holder.
                        AtomicBoolean erfolgreich = new AtomicBoolean(false);
                        // Stays "0" if the lookup fails, because the exception is swallowed; that
                        // value is then hashed and sent.
                        String ip = "0";
                        try //Ermittle die IP-Adresse des Nutzers.
                        {
                            URL whatismyip = new URL("http://checkip.amazonaws.com");
                            BufferedReader in = new BufferedReader(new InputStreamReader(whatismyip.openStream()));
                            ip = in.readLine(); //you get the IP as a String
                        } catch (Exception e) {
                        }
                        String s;
                        if (AppConfig.isSteamVersion()) {
                            // The Steam request sends the Steam id where the other request sends
                            // the typed key. Either hash call may throw NoSuchAlgorithmException,
                            // which is caught at the end of the lambda.
                            s = NavigationSession.getInstance().getNavigationOne().softwareAktivierenSteam(textfieldEmail.getText(), AppConfig.getSteamId(), AppPaths.hash(ip));
                        } else {
                            s = NavigationSession.getInstance().getNavigationOne().softwareAktivierenNeu(textfieldEmail.getText(), textfieldKey.getText(), AppPaths.hash(ip));
                        }
                        // Each known reply code maps to one dialog; any unknown reply is shown
                        // as-is in an error dialog.
                        if (s.equals("1")) {
                            Dialogs.showError(LocalizedTexts.getErrorTitle(), LocalizedTexts.getInvalidInputMessage(), "");
                        } else if (s.equals("2")) {
                            Dialogs.showWarning(LocalizedTexts.getErrorTitle(), LocalizedTexts.getKeyOverlimitMessage(), "");
                        } else if (s.startsWith("0")) {
                            // Everything after the leading "0" is the device id; for example,
                            // "0abc" yields "abc".
                            String geraeteId = s.substring(1);
                            try {
                                NavigationSession.getInstance().saveDeviceId(geraeteId);
                            } catch (Exception ex) {
                                Dialogs.showError(LocalizedTexts.getErrorTitle(),
                                        LocalizedTexts.getActivationFailedMessage(),
                                        LocalizedTexts.getRestartAsAdminMessage());
                            }
                            // This is set even when saving the id failed, so the main menu still
                            // opens after the error dialog.
                            erfolgreich.set(true);
                        } else if (s.equals("3")) {
                            Dialogs.showError(LocalizedTexts.getErrorTitle(), LocalizedTexts.getLicenseAlreadyRegisteredMessage(), "");
                        } else if (s.equals("6")) {
                            Dialogs.showWarning(LocalizedTexts.getErrorTitle(), "", LocalizedTexts.getSteamEmailMismatchMessage());
                        } else if (s.equals("7")) {
                            Dialogs.showWarning(LocalizedTexts.getErrorTitle(), "", LocalizedTexts.getLicenseExistsForEmailMessage());
                        } else {
                            Dialogs.showError(LocalizedTexts.getErrorTitle(), s, "");
                        }
                        // Control changes go back to the FX application thread, and the form is
                        // re-enabled for every handled reply.
                        Platform.runLater(() -> {
                            form.setDisable(false);
                            if (erfolgreich.get() == true) {
                                // Lets the main menu accept the privacy terms by itself, so
                                // start-up continues without another click.
                                MainController.autoAcceptPrivacy=true;
                                Navigator.getInstance().openForm("formulare/Hauptmenue");
                            }
                        });
                    } catch (NoSuchAlgorithmException ex) {
                        Logger.getLogger(ActivationController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }).start();
            }
        }
    }

    @FXML
    private void zurueck(MouseEvent event) {
        Navigator.getInstance().openForm("formulare/Hauptmenue");
    }

    @FXML
    private void keyVerloren(ActionEvent event) {
        AppPaths.openUrl("https://vendor.example/onlineshop/key-verloren");
    }

    @FXML
    private void buttonsAktivieren(ActionEvent event) {
        // The button is disabled when a visible age box is unticked or when consent is unticked.
        // For example, in mode 2 with only consent ticked, it stays disabled.
        if ((this.checkboxAlter.isVisible() && ! this.checkboxAlter.isSelected()) || ! this.checkbox.isSelected()) {
            this.buttonAktivieren.setDisable(true);
        } else {
            this.buttonAktivieren.setDisable(false);
        }
    }

    @FXML
    private void datenschutzerklaerungOeffnen(ActionEvent event) {
        // The privacy statement opens in a separate decorated window.
        Stage stage = Navigator.getInstance().createStage("formulare/Datenschutz", false, StageStyle.DECORATED);
        try
        {
            stage.setTitle(LocalizedTexts.getDataProtectionLabel());
            // Any exception from setting the title or hiding the controls is swallowed, so the
            // window is still shown.
            PrivacyController.instance.hideControls();
        }
        catch(Exception e)
        {
            
        }
        Navigator.getInstance().showStage(stage);
    }

    @FXML
    private void checkboxAlterClick(ActionEvent event) {
         // Applies the same enable rule as the consent box.
         buttonsAktivieren(event);
    }
    
}
