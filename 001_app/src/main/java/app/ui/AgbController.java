/*
 * Shows the terms text for the current language and sends the user's accept or reject answer to
 * the server before opening the main menu. initialize sets the labels and loads the text. Each
 * answer handler disables the form and makes the server call on a new thread. UI changes go back
 * to the JavaFX thread through Platform.runLater, and on failure an error is shown and the form is
 * enabled again.
 */
package app.ui;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import app.bus.AppConfig;
import app.bus.NavigationSession;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.AnchorPane;
import zenroZo.LocalizedTexts;
import pedepe_helper.AppPaths;
import pedepe_helper.Dialogs;
import pedepe_helper.FileUtil;
import pedepe_helper.Navigator;

public class AgbController implements Initializable {
    @FXML
    private Label labelUeberschrift;

    @FXML
    private Button buttonAkzpetieren, buttonAblehnen;

    @FXML
    private TextArea textarea;

    @FXML
    private AnchorPane form;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        setTexts();
        loadAgbText();
    }

    private void setTexts() {
        labelUeberschrift.setText(LocalizedTexts.getTermsUpdateNotice());
        buttonAkzpetieren.setText(LocalizedTexts.getAcceptButton());
        buttonAblehnen.setText(LocalizedTexts.getRejectButton());

        // When AppConfig.isSteamVersion() returns true, the reject button is hidden, so accepting
        // is the only choice offered.
        if(AppConfig.isSteamVersion()) {
            buttonAblehnen.setVisible(false);
        }
    }

    private void loadAgbText() {
        List<String> datei;
        // Only the code "deu" reads agb.txt; every other language, including the other selectable
        // ones, falls back to agb_en.txt.
        if(AppConfig.getLanguage().equals("deu")) {
            datei = FileUtil.readLines(AppPaths.resolve("agb.txt"), "UTF-8");
        } else {
            datei = FileUtil.readLines(AppPaths.resolve("agb_en.txt"), "UTF-8");
        }

        String text = "";

        // Every line gets a trailing newline, so a two-line file "a", "b" becomes "a\nb\n".
        for (String s : datei) {
            text += s + "\n";
        }

        textarea.setText(text);

        // Focus and front are requested once the current event has finished, and again about one
        // second later from the thread below.
        Platform.runLater(() -> {
            form.requestFocus();
        });

        Platform.runLater(() -> {
            form.toFront();
        });

        new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            } finally {
                // This finally block runs even when the sleep is interrupted and the catch
                // returns, so the delayed requests are queued in both cases.
                Platform.runLater(() -> form.toFront());
                Platform.runLater(() -> form.requestFocus());
            }
        }).start();

    }

    @FXML
    private void akzeptieren(ActionEvent event) {
        form.setDisable(true);

        new Thread(() -> {
            try {
                // Blocking server call keyed by the hardware id; any exception skips the
                // navigation below and goes to the error branch instead.
                NavigationSession.getInstance().getNavigationOne().akzeptiereAgb(NavigationSession.getInstance().getHardwareId());

                Platform.runLater(() -> Navigator.getInstance().openForm("formulare/Hauptmenue"));

            } catch (Exception e) {
                Platform.runLater(() -> {
                    Dialogs.showGenericError();
                    form.setDisable(false);
                });
            }
        }).start();
    }

    @FXML
    private void ablehnen(ActionEvent event) {
        // Nothing happens unless the user confirms the rejection in the dialog.
        if(Dialogs.confirm(LocalizedTexts.getRejectButton(), "", LocalizedTexts.getTermsConsentMessage())) {
            form.setDisable(true);

            new Thread(() -> {
                try {
                    NavigationSession.getInstance().getNavigationOne().agbAblehnen(NavigationSession.getInstance().getHardwareId());

                    // After the server call succeeds, the current time in milliseconds is written
                    // as the only line of agbTime.cfg before the main menu opens.
                    List<String> agbTimeDatei = new ArrayList<>();
                    agbTimeDatei.add(String.valueOf(System.currentTimeMillis()));
                    FileUtil.writeLines(agbTimeDatei, AppPaths.resolve("agbTime.cfg"));

                    Platform.runLater(() -> Navigator.getInstance().openForm("formulare/Hauptmenue"));

                } catch (Exception e) {
                    Platform.runLater(() -> {
                        Dialogs.showGenericError();
                        form.setDisable(false);
                    });
                }
            }).start();
        }
    }
}
