/*
 * Drives the main window: it checks the product activation, shows the official and user-made maps,
 * and opens a selected map in the minimap. Startup runs in initialize, which calls checkActivation
 * before anything else. Activation either unlocks the controls and starts the log and position
 * monitors on a worker thread, or leaves the window in its not-activated state. Any network and
 * file work runs on background threads, and every change to the lists and controls goes back to
 * the JavaFX thread through Platform.runLater. The flags officialSelected and ownSelected record
 * which list was clicked last, and karteAnzeigen reads them to pick the map to open.
 */
package app.ui;

import model.AppInit;
import model.GamePaths;

import app.bus.AppConfig;
import app.bus.GameLogMonitor;
import app.bus.NavigationSession;
import app.bus.MapUpdater;
import app.bus.PositionUpdater;
import app.minimap.MapRenderer;
import app.minimap.MinimapController;

import zenroZo.LocalizedTexts;

import pedepe_helper.AppPaths;
import pedepe_helper.Dialogs;
import pedepe_helper.FileUtil;
import pedepe_helper.Navigator;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import webservices.MinimapVersionDto;

/**
 * Die Controller-Klasse des JavaFX ViewControllers
 */
public class MainController implements Initializable {

    /**
     * Map list from the server, filled by loadMaps on a worker thread; it is used both for the
     * official list and to keep official maps out of the user's own list.
     */
    private List<MinimapVersionDto> minimaps;
    /**
     * Set to true by the official list's selection listener while ownSelected is cleared, so at
     * most one of the two flags is true.
     */
    private final AtomicBoolean officialSelected = new AtomicBoolean(false);
    private final AtomicBoolean ownSelected = new AtomicBoolean(false);
    /**
     * Set by checkActivation when the terms form has to be shown; initialize then skips the
     * startup worker and the listeners.
     */
    private final AtomicBoolean agbPending = new AtomicBoolean(false);
    /**
     * When true, checkPrivacy records the acceptance at once instead of opening the privacy form.
     */
    public static boolean autoAcceptPrivacy = false;

    @FXML
    private AnchorPane form;
    @FXML
    private Label labelUeberschrift;
    @FXML
    private Label labelAktivierung;
    @FXML
    private Button buttonLizenzErwerben;
    @FXML
    private Button buttonProduktAktivieren;
    @FXML
    private Label labelOffizielleKarten;
    @FXML
    private ListView<Label> listeOffizielleKarten;
    @FXML
    private Label labelDeineKarten;
    @FXML
    private ListView<HBox> listeDeineKarten;

    @FXML
    private Button buttonEigeneMinimapHinzufuegen;
    @FXML
    private TabPane tabPane;
    @FXML
    private Label labelDeinName;
    @FXML
    private TextField textfieldName;
    @FXML
    private ChoiceBox<String> choicebox;
    @FXML
    private Button buttonSpeichernAnzeigename;
    @FXML
    private Menu menuEinstellungen;
    @FXML
    private Button buttonKarteAnzeigen;
    @FXML
    private Label labelZenroZoOeffnetAutomatisch;
    @FXML
    private Menu menuSupport;
    @FXML
    private Menu menuImpressum;
    @FXML
    private Label labelKleinGeschriebeneKarten;
    @FXML
    private Menu menuSupportTool;
    @FXML
    private Menu menuDatenschutzerklaerung;
    @FXML
    private MenuBar menuBar;

    /**
     * Wird vom JavaFX Framework beim erzeugen der Klasse ausgefuehrt
     *
     * @param url Die FXML URL
     * @param rb Das Bundle
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // JavaFX calls this after the FXML fields are injected; the map button and the add-minimap
        // button stay disabled until checkActivation enables them.
        Navigator.getInstance().setImage(labelUeberschrift, "zenrozo", 64, 64);
        labelZenroZoOeffnetAutomatisch.setVisible(false);
        buttonKarteAnzeigen.setDisable(true);
        buttonEigeneMinimapHinzufuegen.setDisable(true);
        setLabelTexts();
        // The menu bar must be rebuilt before checkActivation runs, because buildMenuBar clears
        // all menus and would remove the Support Tool entry that checkActivation may add.
        buildMenuBar();

        checkActivation();
        if(!agbPending.get()) {
            // In invisible mode the stage is moved far outside the visible screen area instead of
            // being hidden.
            if(NavigationSession.getInstance().isInvisible()) {
                Navigator.getInstance().getStage().setX(-10000);
                Navigator.getInstance().getStage().setY(-10000);
            }
            // Writes the config, loads the maps, and then restarts and starts both monitors, whose
            // running flags checkActivation has already set.
            new Thread(() -> {
                saveConfig();
                loadMaps();
                GameLogMonitor.restart();
                GameLogMonitor.getInstance().start();
                PositionUpdater.restart();
                PositionUpdater.getInstance().start();
            }).start();
            // The listener is added only after setLabelTexts has made its initial selection, so
            // that first selection does not trigger saveSettings.
            choicebox.getSelectionModel().selectedIndexProperty().addListener((observable, oldValue, newValue) -> saveSettings());
            listeOffizielleKarten.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
                officialSelected.set(true);
                ownSelected.set(false);
            });
            listeDeineKarten.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
                officialSelected.set(false);
                ownSelected.set(true);
            });
        }
    }

    /**
     * Setzt die Text der Labels und Buttons abhaengig von der eingestellten Sprache
     */
    private void setLabelTexts() {
        labelAktivierung.setText("");
        // The auto-open hint gets its text only when AppConfig reports start mode; it stays hidden
        // until activation succeeds.
        if(AppConfig.isStartOmsi()) {
            labelZenroZoOeffnetAutomatisch.setText(LocalizedTexts.getAutoStartInfo());
        } else {
            labelZenroZoOeffnetAutomatisch.setText("");
        }
        buttonLizenzErwerben.setText(LocalizedTexts.getBuyLicenseButton());
        buttonProduktAktivieren.setText(LocalizedTexts.getActivateProductLabel());
        labelOffizielleKarten.setText(LocalizedTexts.getOfficialMapsLabel());
        labelDeineKarten.setText(LocalizedTexts.getCustomMapsLabel());
        buttonEigeneMinimapHinzufuegen.setText(LocalizedTexts.getAddMinimapLabel());
        buttonSpeichernAnzeigename.setText(LocalizedTexts.getSaveButton());
        buttonKarteAnzeigen.setText(LocalizedTexts.getShowMapLabel());
        labelKleinGeschriebeneKarten.setText(LocalizedTexts.getSmallWrittenMapsQuestion());
        labelDeinName.setText(LocalizedTexts.getDisplayNameLabel());
        // The entries are cleared first, so the list always holds exactly two items. Index 0 means
        // online and index 1 means offline, and saveSettings relies on this same order.
        choicebox.getItems().clear();
        choicebox.getItems().add(LocalizedTexts.getOnlineModeDescription());
        choicebox.getItems().add(LocalizedTexts.getOfflineModeDescription());
        if(AppConfig.isOnlineMode()) {
            choicebox.getSelectionModel().select(0);
        } else {
            choicebox.getSelectionModel().select(1);
        }
    }

    /**
     * Erzeugt die Menueleiste und fuegt visuals Buttons hinzu um diese mit Leben zu befuellen
     */
    private void buildMenuBar() {
        menuBar.getMenus().clear();
        // Each top-level entry is a Menu with no items and a Label as its graphic, so the clicks
        // are handled by the Label's mouse handler rather than by menu items.
        Label menuLabel = new Label(LocalizedTexts.getSettingsTitle());
        menuLabel.setFont(Font.font("System", FontWeight.BOLD, 15));
        menuLabel.setOnMouseClicked(event -> {
            einstellungenOeffnen(null);
        });
        Menu settingsMenu = new Menu();
        settingsMenu.setGraphic(menuLabel);
        menuBar.getMenus().add(settingsMenu);

        menuLabel = new Label(LocalizedTexts.getSupportLabel());
        menuLabel.setFont(Font.font("System", FontWeight.NORMAL, 15));
        menuLabel.setOnMouseClicked(event -> {
            supportOeffnen(null);
        });
        Menu supportMenu = new Menu();
        supportMenu.setGraphic(menuLabel);
        menuBar.getMenus().add(supportMenu);

        menuLabel = new Label(LocalizedTexts.getImprintLabel());
        menuLabel.setFont(Font.font("System", FontWeight.NORMAL, 15));
        menuLabel.setOnMouseClicked(event -> {
            impressumOeffnen(null);
        });
        Menu imprintMenu = new Menu();
        imprintMenu.setGraphic(menuLabel);
        menuBar.getMenus().add(imprintMenu);

        menuLabel = new Label(LocalizedTexts.getDataProtectionLabel());
        menuLabel.setFont(Font.font("System", FontWeight.NORMAL, 15));
        menuLabel.setOnMouseClicked(event -> {
            datenschutzerklaerungOeffnen(null);
        });
        Menu privacyMenu = new Menu();
        privacyMenu.setGraphic(menuLabel);
        menuBar.getMenus().add(privacyMenu);
    }

    /**
     * Schreibt den Programmpfad und die Geraete-ID in die Datei "zenrozo.cfg" im Spielverzeichnis
     */
    private void saveConfig() {
        // The file is emptied before it is written. The path is built by plain concatenation, so
        // getGamePath is expected to end with a separator.
        FileUtil.resetFile(AppConfig.getGamePath() + "zenrozo.cfg");
        List<String> datei = new ArrayList<>();
        // Line one holds the application's base path and line two the device ID.
        datei.add(AppPaths.resolve(""));
        datei.add(NavigationSession.getInstance().loadDeviceId());
        FileUtil.writeLines(datei, AppConfig.getGamePath() + "zenrozo.cfg");
    }

    /**
     * Fragt die Aktivierung von Omni-Navigation ab
     */
    private void checkActivation() {
        // If the device check fails, activation returns false, or an exception is thrown, control
        // falls through to the not-activated block at the end of the method.
        if(NavigationSession.getInstance().verifyDeviceId()) {
            try {
                if(NavigationSession.getInstance().activateSoftware()) {
                    // In the Steam build, this shows launch instructions and shuts down unless
                    // steam.on.cfg exists or the given DLC is installed. The return also skips the
                    // not-activated block.
                    if(AppConfig.isSteamVersion() && !FileUtil.fileExists(AppPaths.resolve("steam.on.cfg")) && !NavigationSession.getSteamApps().isDlcInstalled(1471521)) {
                        Platform.runLater(() -> {
                            Dialogs.showMessage("ZenroZo", "", LocalizedTexts.getSteamLaunchInstructions(), false, true);
                            NavigationSession.getInstance().shutdown();
                        });
                        return;
                    }
                    NavigationSession.getInstance().getHardwareId();
                    // Mode 1 adds an extra Support Tool entry to the menu bar that buildMenuBar
                    // has already built.
                    if(NavigationSession.getInstance().getMode() == 1) {
                        Label menuLabel = new Label("Support Tool");
                        menuLabel.setFont(Font.font("System", FontWeight.NORMAL, 15));
                        menuLabel.setOnMouseClicked(event -> {
                            supportToolOeffnen(null);
                        });
                        Menu fileMenuButton = new Menu();
                        fileMenuButton.setGraphic(menuLabel);
                        menuBar.getMenus().add(fileMenuButton);
                    }
                    labelAktivierung.setText(LocalizedTexts.getActivatedForLabel() + NavigationSession.getInstance().getSerialNumber());
                    labelZenroZoOeffnetAutomatisch.setVisible(true);
                    labelAktivierung.setTextFill(Paint.valueOf("#2d7f5b"));
                    labelZenroZoOeffnetAutomatisch.setTextFill(Paint.valueOf("#2d7f5b"));
                    tabPane.getSelectionModel().select(1);
                    buttonKarteAnzeigen.setDisable(false);
                    buttonEigeneMinimapHinzufuegen.setDisable(false);
                    textfieldName.setText(NavigationSession.getInstance().getUserName());

                    // A level of 1 counts as terms accepted. A negative level is handled further
                    // down as a terms update.
                    byte agbAkzeptiert = NavigationSession.getInstance().getLevel();
                    try {
                        // agbTime.cfg holds a millisecond timestamp on its first line. If the file
                        // is missing, empty or unparsable, the exception is swallowed and the
                        // level from the session is kept.
                        long letzteAnzeige = Long.parseLong(FileUtil.readLines(AppPaths.resolve("agbTime.cfg")).get(0));
                        // The window is 604800000 ms, that is 7 × 24 × 3600 × 1000. For example, a
                        // stored time of 1000 counts as accepted while the current time is below
                        // 604801000.
                        if(letzteAnzeige + 604800000 > System.currentTimeMillis()) { // 7 Tage
                            agbAkzeptiert = 1;
                        }
                    } catch(Exception e) {
                    }

                    // The terms form opens only when a hardware ID is present. The early return
                    // leaves the monitors not running and makes initialize skip its startup work.
                    if(agbAkzeptiert != 1 && !NavigationSession.getInstance().getHardwareId().isEmpty()) {
                        agbPending.set(true);
                        // Invisible mode is turned off, and its marker file deleted, so that the
                        // terms form can be seen.
                        if(NavigationSession.getInstance().isInvisible()) {
                            FileUtil.deleteFile(AppPaths.resolve("unsichtbar.cfg"));
                            NavigationSession.getInstance().setInvisible(false);
                        }
                        Platform.runLater(() -> Navigator.getInstance().openForm("formulare/AGB"));
                        return;
                    }

                    // The running flags are set here, before the startup worker in initialize
                    // restarts and starts both monitors.
                    GameLogMonitor.running.set(true);
                    PositionUpdater.running.set(true);
                    // A negative level turns the heading into a red, clickable link to the terms
                    // form.
                    if(NavigationSession.getInstance().getLevel() < 0) {
                        labelUeberschrift.setText(LocalizedTexts.getTermsUpdateHeading());
                        labelUeberschrift.setStyle("-fx-background-color: red");
                        labelUeberschrift.setOnMouseClicked(event -> {
                            Navigator.getInstance().openForm("formulare/AGB");
                        });
                        labelUeberschrift.setCursor(Cursor.HAND);
                    }

                    // Only asked on first activation; once minimap.cfg exists, this dialog is
                    // skipped.
                    if(!FileUtil.fileExists(AppPaths.resolve("minimap.cfg"))) {
                        List<String> auswahl = new ArrayList<>();
                        auswahl.add(LocalizedTexts.getBadLabel());
                        auswahl.add(LocalizedTexts.getNormalLabel());
                        auswahl.add(LocalizedTexts.getGoodLabel());
                        auswahl.add(LocalizedTexts.getVeryGoodLabel());
                        auswahl.add(LocalizedTexts.getExtremelyGoodLabel());
                        String einstellung = Dialogs.showChoice(LocalizedTexts.getRefreshRateLabel(),
                                LocalizedTexts.getRefreshRateDescription(),
                                LocalizedTexts.getCpuQualityQuestion(),
                                auswahl);
                        int aktualisierungsrate;
                        // A better CPU rating maps to a smaller number: bad → 200, normal → 150,
                        // good → 100, very good → 50, extremely good → 20. A cancelled or
                        // unmatched answer makes indexOf return -1, which falls to the default of
                        // 100.
                        switch(auswahl.indexOf(einstellung)) {
                            case 0:
                                aktualisierungsrate = 200;
                                break;
                            case 1:
                                aktualisierungsrate = 150;
                                break;
                            case 2:
                                aktualisierungsrate = 100;
                                break;
                            case 3:
                                aktualisierungsrate = 50;
                                break;
                            case 4:
                                aktualisierungsrate = 20;
                                break;
                            default:
                                aktualisierungsrate = 100;
                                break;
                        }
                        // The file holds one line with the chosen number.
                        List<String> speicherList = new ArrayList<>();
                        speicherList.add(String.valueOf(aktualisierungsrate));
                        FileUtil.writeLines(speicherList, AppPaths.resolve("minimap.cfg"));
                        Dialogs.showSuccess(LocalizedTexts.getSuccessfulLabel(), LocalizedTexts.getSettingsSavedMessage(), LocalizedTexts.getRefreshRateChangeHint());
                    }
                    // The privacy check runs only on the fully activated path, after the terms
                    // have been accepted.
                    checkPrivacy();
                    return;
                }
            } catch(Exception ex) {
                // After the error dialog, execution continues into the not-activated block below.
                Dialogs.showErrorDialog(LocalizedTexts.getErrorTitle(), LocalizedTexts.getNoDatabaseMessage(), LocalizedTexts.getRestartAsAdminMessage(), true);
            }
        }
        // Reached whenever activation did not return early. The window shows the activation tab
        // and a red status label.
        Platform.runLater(() -> {
            labelAktivierung.setText(LocalizedTexts.getNotActivatedLabel() + ".");
            labelAktivierung.setTextFill(Paint.valueOf("#d61010"));
            tabPane.getSelectionModel().select(0);
            // In the Steam build, the activation form opens right away.
            if(AppConfig.isSteamVersion()) {
                Platform.runLater(() -> Navigator.getInstance().openForm("formulare/ProduktAktivieren"));
            }
        });
    }

    /**
     * Oeffnet das Panel auf dem die Datenschutzerklaerung eingesehen und akzeptiert werden kann, oder setzt die
     * Akzeptierung direkt wenn "autoAcceptPrivacy" true ist
     */
    private void checkPrivacy() {
        // Nothing happens unless AppState.privacyVersion is above zero.
        if(AppState.privacyVersion > 0) {
            if(autoAcceptPrivacy) {
                NavigationSession.getInstance().getNavigationOne().akzeptiereDatenschutzerklaerung(NavigationSession.getInstance().getHardwareId());
            } else {
                // The privacy form opens only when the server reports no acceptance for this
                // hardware ID.
                if(!NavigationSession.getInstance().getNavigationOne().datenschutzerklaerungAkzeptiert(
                        NavigationSession.getInstance().getHardwareId())) {
                    Platform.runLater(() -> {
                        Navigator.getInstance().openForm("formulare/Datenschutz");
                    });
                }
            }
        }
    }

    /**
     * Laed die offiziellen Karten vom Server und die eigenen Karten aus dem Ordner "res"
     */
    private void loadMaps() {
        // This is a blocking server call, so it must run on the startup worker thread, not on the
        // JavaFX thread.
        minimaps = NavigationSession.getInstance().getNavigationOne().alleKarten2();

        Platform.runLater(() -> {
            listeOffizielleKarten.getItems().clear();
            for(MinimapVersionDto s : minimaps) {
                // Names starting with these prefixes are left out of the official list.
                if(s.getName().startsWith("AM Add") || s.getName().startsWith("Meckesheim")) {
                    continue;
                }
                Label name = new Label(s.getName());
                // Maps flagged as faulty are shown in thin 12 pt text; all other maps are shown in
                // bold 14 pt.
                if(s.isFehlerhaft()) {
                    name.setFont(Font.font("System", FontWeight.THIN, 12));
                } else {
                    name.setFont(Font.font("System", FontWeight.BOLD, 14));
                }
                listeOffizielleKarten.getItems().add(name);
            }
        });

        // The folders are listed on the worker thread, and only the list update is sent to the
        // JavaFX thread.
        List<File> ordner = FileUtil.listFolders(AppPaths.resolve("res"), true);
        Platform.runLater(() -> {
            listeDeineKarten.getItems().clear();
            for(File file : ordner) {
                // The logos and Custom folders are never shown as maps.
                if(file.getName().equals("logos") || file.getName().equals("Custom")) {
                    continue;
                }
                // A folder is treated as official when its name exactly equals a server map name,
                // and then it is left out of this list.
                boolean istOffiziell = false;
                for(MinimapVersionDto s : minimaps) {
                    if(s.getName().equals(file.getName())) {
                        istOffiziell = true;
                    }
                }
                // This folder is always listed as the user's own map, even if a server map has the
                // same name.
                if(file.getName().equals("AM AddOn 2")) {
                    istOffiziell = false;
                }
                if(!istOffiziell) {
                    Label mapName = new Label(file.getName());
                    // Each row is an HBox whose first child is the name Label; karteAnzeigen reads
                    // the map name from that child.
                    Button button = new Button(LocalizedTexts.getSetTileSizeLabel());
                    button.setStyle("-fx-padding: 1 3 1 3");
                    button.setOnAction(event -> {
                        // A null result (cancelled dialog) writes nothing. Otherwise the entered
                        // text replaces the contents of tilesize.txt in that map's folder.
                        String newTileSize = Dialogs.showInput(file.getName(), LocalizedTexts.getSetTileSizeLabel(), "Default: 300");
                        if(newTileSize != null) {
                            List<String> tilesizeFile = new ArrayList<>();
                            tilesizeFile.add(newTileSize);
                            FileUtil.writeLines(tilesizeFile, file.getAbsolutePath() + "\\tilesize.txt");
                        }
                    });
                    HBox hBox = new HBox(mapName, button);
                    hBox.setSpacing(20);
                    listeDeineKarten.getItems().add(hBox);
                }
            }
        });
    }

    @FXML
    private void eigeneMinimapHinzufuegen(ActionEvent event) {
        Navigator.getInstance().openForm("formulare/EigeneKarte");
    }

    @FXML
    private void lizenzErwerben(ActionEvent event) {
        AppPaths.openUrl("https://vendor.example/onlineshop/product/14");
    }

    @FXML
    private void produktAktivieren(ActionEvent event) {
        Navigator.getInstance().openForm("formulare/ProduktAktivieren");
    }

    @FXML
    private void anzeigenameSpeichern(ActionEvent event) {
        // Names longer than 20 characters are rejected before any server call: a name of 21
        // characters fails, one of 20 passes, and an empty name is sent to the server.
        String neuerUsername = textfieldName.getText();
        if(!neuerUsername.isEmpty() && neuerUsername.length() > 20) {
            Dialogs.showError(LocalizedTexts.getErrorTitle(), LocalizedTexts.getUsernameLengthMessage(), "");
        } else {
            // The whole form is disabled while the server call runs and enabled again on the
            // JavaFX thread afterwards.
            form.setDisable(true);
            new Thread(() -> {
                // The session name is updated only when the server accepts the new name.
                if(!NavigationSession.getInstance().getNavigationOne().neuerUsername(NavigationSession.getInstance().loadDeviceId(), neuerUsername)) {
                    Dialogs.showError(LocalizedTexts.getErrorTitle(), LocalizedTexts.getUsernameTakenMessage(), "");
                } else {
                    NavigationSession.getInstance().setUserName(neuerUsername);
                }
                // The text field is reset to the session name, so after a rejected name it shows
                // the previous name again.
                Platform.runLater(() -> {
                    form.setDisable(false);
                    textfieldName.setText(NavigationSession.getInstance().getUserName());
                });
            }).start();
        }
    }

    /**
     * Speichere die Einstellungen direkt wenn die Auswahl verandert wird
     */
    private void saveSettings() {
        // Index 0 is the online entry added by setLabelTexts; the config is saved on every change.
        AppConfig.setOnlineMode(choicebox.getSelectionModel().getSelectedIndex() == 0);
        AppConfig.saveConfig();
    }

    @FXML
    private void einstellungenOeffnen(Event event) {
        Navigator.getInstance().openForm("formulare/Einstellungen");
    }

    @FXML
    private void supportOeffnen(Event event) {
        AppPaths.openUrl("https://vendor.example/community/forum/");
    }

    @FXML
    private void impressumOeffnen(Event event) {
        // Only the language code deu maps to de; every other language falls back to en.
        String lang = "en";
        if(AppConfig.getLanguage().equals("deu")) {
            lang = "de";
        }
        AppPaths.openUrl("https://vendor.example/zenrozo/impressum.php?lang=" + lang);
    }

    @FXML
    private void karteAnzeigen(ActionEvent event) {
        // A map cannot be opened while the game is running.
        if(MapUpdater.isGameRunning()) {
            Dialogs.showError(LocalizedTexts.getErrorTitle(), LocalizedTexts.getMinimapWhileOmsiRunningMessage(), "");
            return;
        }

        // An AtomicReference lets the value be set in the branches below and still be captured by
        // the worker lambda.
        AtomicReference<String> karte = new AtomicReference<>("");
        // Whichever list was clicked last decides the source, even if the other list also still
        // has a selection.
        if(officialSelected.get()) {
            if(listeOffizielleKarten.getSelectionModel().getSelectedIndex() >= 0) {
                karte.set(listeOffizielleKarten.getSelectionModel().getSelectedItem().getText());
            }
        } else if(ownSelected.get()) {
            if(listeDeineKarten.getSelectionModel().getSelectedIndex() >= 0) {
                // For the user's own maps, the name comes from the Label that loadMaps placed
                // first in each HBox row.
                karte.set(((Label) listeDeineKarten.getSelectionModel().getSelectedItem().getChildren().get(0)).getText());
            }
        }
        // With no usable selection, karte stays empty and nothing happens.
        if(!karte.get().isEmpty()) {
            // The button is disabled until the worker's finally block enables it again, which
            // prevents overlapping loads.
            buttonKarteAnzeigen.setDisable(true);
            new Thread(() -> {
                try {
                    // Any minimap window that is already open is hidden first; errors while hiding
                    // it are ignored so that loading still goes on.
                    MinimapController.skipSaving = true;
                    try {
                        if(MinimapController.getInstance().getForm() != null) {
                            MinimapController.getInstance().getForm().setVisible(false);
                        }
                    } catch(Exception e) {
                    }
                    NavigationSession.getInstance().selectMap(karte.get());
                    GamePaths.setCurrentMap(AppInit.getInstance().loadMap(karte.get()));
                    // A null map shows the unavailable message. A map with no stops opens the
                    // conversion form instead of the minimap.
                    if(GamePaths.getCurrentMap() != null) {
                        if(GamePaths.getCurrentMap().getStops().size() > 0) {
                            GameLogMonitor.loadMinimap();
                            new Thread(() -> {
                                // A separate watcher thread polls every 250 ms until
                                // MinimapController reports that loading has finished, so the
                                // worker and its finally block do not wait for it.
                                while(!MinimapController.getLoadFinished().get()) {
                                    try {
                                        Thread.sleep(250);
                                    } catch(InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                boolean zuEinemZufaelligenStartpunktGescrollt = false;
                                int zaehler = 0;
                                // This makes at most 20 attempts, 250 ms apart, to scroll to a
                                // random stop, and an exception just leads to another attempt.
                                // Because of the post-increment, success on the first try leaves
                                // the counter at 1, while 20 failures leave it at 21.
                                while(!zuEinemZufaelligenStartpunktGescrollt && zaehler++ < 20) {
                                    try {
                                        Thread.sleep(250);
                                        MapRenderer.scrollToStop(GamePaths.
                                                getCurrentMap().getStops().get(
                                                        AppPaths.randomInt(0,
                                                                GamePaths.getCurrentMap().getStops().size() - 1)));
                                        zuEinemZufaelligenStartpunktGescrollt = true;
                                    } catch(Exception e) {

                                    }
                                }
                                // Prints the final attempt counter to standard output.
                                System.out.println("Zaehler: " + zaehler);
                            }).start();
                        } else {
                            Platform.runLater(() -> Navigator.getInstance().openForm("formulare/Konvertierung"));
                        }
                    } else {
                        Dialogs.showError(LocalizedTexts.getErrorTitle(), "", LocalizedTexts.getMinimapUnavailableMessage());
                    }
                } catch(Exception e) {
                    Logger.getLogger(MainController.class.getName()).log(Level.SEVERE, null, e);
                    Dialogs.showError(LocalizedTexts.getErrorTitle(), "", LocalizedTexts.getMinimapUnavailableMessage());
                } finally {
                    // This runs on every path through the worker, including errors, so the button
                    // never stays disabled.
                    Platform.runLater(() -> buttonKarteAnzeigen.setDisable(false));
                }
            }).start();
        }
    }

    @FXML
    private void kleinGeschriebeneKartenHinweis(MouseEvent event) {
        // Shows the same question text as the label, together with the warning text.
        Dialogs.showInfo(LocalizedTexts.getHintTitle(),
                LocalizedTexts.getSmallWrittenMapsQuestion(),
                LocalizedTexts.getSmallMapsRoadmapWarning());
    }

    @FXML
    private void supportToolOeffnen(Event event) {
        Navigator.getInstance().openForm("formulare/SupportTool");
    }

    @FXML
    private void datenschutzerklaerungOeffnen(Event event) {
        // The privacy form opened from the menu gets its own decorated stage.
        Stage stage = Navigator.getInstance().createStage("formulare/Datenschutz", true, StageStyle.DECORATED);
        try {
            stage.setTitle(LocalizedTexts.getDataProtectionLabel());
			// Failures while setting the title or calling hideControls on the shared
			// PrivacyController instance are ignored, so the stage is still shown.
			PrivacyController.instance.hideControls();
        } catch(Exception e) {
        }
        Navigator.getInstance().showStage(stage);
    }

}
