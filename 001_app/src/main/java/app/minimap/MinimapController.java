/*
 * Shows the map in a JavaFX window that floats over the screen, and rebuilds that window whenever
 * it is reloaded or switched between a framed and a transparent style. loadMinimap fetches player
 * details on a worker thread, then on the FX thread closes the old stage, reads the first line of
 * minimap.cfg to pick the stage style and opens a new stage through Navigator. After 555 ms it
 * positions the stage, attaches size listeners, calls restoreSettings and sets settingsLoaded. In
 * initialize, a loader thread waits for that flag when the file exists, applies the stored window
 * values, nudges the pointer into the window and finally sets loadFinished. Almost all state is
 * static, because every new stage brings a new controller instance that must reuse the previous
 * values. Most user changes end by starting a fresh RedrawThread.
 */
package app.minimap;

import model.GamePaths;
import model.Stop;

import app.bus.DisplaySettings;
import app.bus.NavigationSession;
import app.bus.UiTexts;
import zenroZo.AppLogger;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Slider;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import pedepe_helper.AppPaths;
import pedepe_helper.FileUtil;
import pedepe_helper.Navigator;

import webservices.SpielerDetailsDto;

/**
 * FXML Controller class Zeigt dieses Fenster eine Minimap an.
 */
public class MinimapController implements Initializable {

    //<editor-fold defaultstate="collapsed" desc="Klasse - Member">
    public static Stage mainStage;
    /**
     * When true, saveSettings writes nothing, loadMinimap forces ownWindow to true, and initialize
     * fills the primary screen's visual bounds instead of applying stored sizes; recreateStage
     * resets it to false.
     */
    public static boolean skipSaving = false;
    /**
     * Set by initialize and cleared to null by the close-request handler, so getInstance returns
     * null before the first load and after the user closes the window.
     */
    private static MinimapController instance;
    /**
     * True gives a DECORATED stage, false a TRANSPARENT one; it also selects the opacity and
     * background branch in initialize and the pointer offsets used there.
     */
    private static boolean ownWindow = false;
    /**
     * Defaults used until restoreSettings or recreateStage replaces them; restoreSettings falls
     * back to exactly these numbers when a stored value is below 1.
     */
    private static double windowWidth = 450, windowHeight = 600;
    /**
     * Scroll fractions, where 0.5 centres the view; only recreateStage captures them, and the
     * config file does not store them.
     */
    private static double scrollVValue = 0.5, scrollHValue = 0.5;
    /**
     * Fraction from 0 to 1; the slider shows it times 100, so 0.9 appears as 90.
     */
    private static double opacity = 0.9;
    private static boolean autoScroll = true;
    /**
     * Pending timer that hides the menu bar; mouseEntered and each new mouseExited interrupt it
     * before anything else happens.
     */
    private static Thread mouseExitThread = null;
    /**
     * The most recently started RedrawThread. Some handlers interrupt the previous thread before
     * replacing it, while others only replace the reference.
     */
    private static Thread updateThread = null;
    /**
     * Kept static so attachSizeListeners can detach the listeners of an earlier call from the
     * scene before it attaches new ones.
     */
    private static ChangeListener<Number> sceneHeightListener = null;
    private static ChangeListener<Number> sceneWidthListener = null;
    /**
     * Volatile because the loader thread in initialize polls it while the FX thread writes it; it
     * is true only after restoreSettings has returned in the current load.
     */
    private static volatile boolean settingsLoaded = false;

    /**
     * Zeigt an, ob das Laden der Minimap abgeschlossen ist.
     */
    private final static AtomicBoolean loadFinished = new AtomicBoolean(false);

    /**
     * Zeigt an, ob im nächsten Durchgang AutoScroll aktivert werden soll.
     */
    private static boolean pendingSelection = false;
    /**
     * Refilled on each loadMinimap call from the navigation session, using the stored device id,
     * on a worker thread before the stage opens.
     */
    private static List<SpielerDetailsDto> playerDetails = null;
    /**
     * Set by eigenesLogoGeaendert before it starts a redraw; it is read and written through the
     * static accessors below.
     */
    private static boolean logoRefreshNeeded = false;
    /**
     * Zeigt an, ob die Bedienung per Touchscreen ("BusStopSystem") gestartet
     * wird.
     */
    private static boolean touchMode = false;
    /**
     * Set only by beenden in touch mode; once true, reopen does nothing.
     */
    public static boolean exitRequested = false;
    /**
     * Set true by the loader thread in initialize after it has queued its FX steps, and again by
     * recreateStage.
     */
    private static boolean mapReady = false;

    /**
     * Container that MapRenderer draws into; generateMap hands it over, and the close handler
     * empties it.
     */
    @FXML
    private AnchorPane panel;

    /**
     * Its preferred height is kept 25 pixels below the window or scene height; for example, a
     * 600-pixel window gives 575.
     */
    @FXML
    private ScrollPane scrollpane;

    /**
     * Works on a percent scale: its value is opacity times 100, and its listener divides by 100
     * again. It is visible only for the transparent stage.
     */
    @FXML
    private Slider transparentSlider;

    /**
     * Root pane whose opacity and background colour depend on ownWindow; the start label is added
     * to it.
     */
    @FXML
    private AnchorPane form;

    @FXML
    private MenuItem menuItemZeigeHaltestelle;

    /**
     * Hidden once loading ends and 3333 ms after the pointer leaves; shown again, together with
     * both scroll bars, when the pointer enters.
     */
    @FXML
    private MenuBar menuBar;

    @FXML
    public CheckMenuItem menuItemAutoScroll;

    /**
     * Toggling it after the listeners are attached recreates the stage in the other style;
     * saveSettings writes its state as the first file line.
     */
    @FXML
    private CheckMenuItem menuItemEigenesFenster;

    @FXML
    private MenuItem menuItemEinstellungenOeffnen;

    @FXML
    private MenuItem menuItemBeenden;

    @FXML
    private MenuItem menuItemTransparenz;

    /**
     * Its state is passed to MapRenderer.drawStops both on the first draw and when it is toggled.
     */
    @FXML
    public CheckMenuItem menuItemAlleHaltestellen;

    @FXML
    private Menu menue;

    @FXML
    private MenuItem menuItemGroesseAendern;

    /**
     * Mirrors the rotation flag in DisplaySettings; when it is switched off, clearTransforms runs.
     */
    @FXML
    private CheckMenuItem menuItemRotation;

    @FXML
    private CheckMenuItem menuItemOnlineModus;

    @FXML
    private Menu menuItemAktualisierungsrate;

    /**
     * Inverted against the refresh rate: slider value = 200 - rate, so a rate of 50 shows as 150.
     */
    @FXML
    private Slider aktualisierungsrateSlider;

    /**
     * Saved as the ninth file line and restored from it; isOwnLogo exposes its state.
     */
    @FXML
    public CheckMenuItem menuItemEigenesLogo;

    @FXML
    private Label infoPanel;
    //</editor-fold>

    /**
     * @return The Minimap isntance
     */
    public static MinimapController getInstance() {
        // Returns null before the first initialize and after a user close request.
        return instance;
    }

    /**
     * Lädt die Minimap neu (schließt und startet sie neu)
     */
    public static void reopen() {
        // Once touch mode has requested an exit, the window is not rebuilt.
        if (!exitRequested) {
            loadMinimap(false);
        }
    }

    /**
     * Lädt die Minimap neu (schließt und startet sie neu)
     *
     * @param nurLaden Wenn true, wird die neue Minimap versteckt, bleibt aber
     *                 gespeichert
     */
    public static void loadMinimap(final boolean nurLaden) {
        // Waiters polling getLoadFinished see false until the new controller's loader thread ends;
        // MapLoader.start is paired with MapLoader.finish in that thread's finally block.
        loadFinished.set(false);
        MapLoader.start();
        new Thread(() -> {
            // This fetch runs on the worker thread, so a slow call does not block the FX thread.
            playerDetails = NavigationSession.getInstance().getNavigationOne().getAlleSpielerDetails(NavigationSession.getInstance().loadDeviceId());
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
            }
            Platform.runLater(() -> {
                // Reset before the new stage opens, so the new controller's loader thread waits
                // for this load's restoreSettings rather than for an earlier one.
                settingsLoaded = false;

                // Alte Map schließen
                try {
                    // On the first call mainStage is still null; that failure, like any other
                    // close failure, is swallowed.
                    mainStage.close();
                } catch (Exception ex) {
                }

                // Settings wiederherstellen und festlegen, ob Minimap im eigenen Fenster angezeigt werden soll
                if (skipSaving) {
                    // This branch fixes ownWindow to true for the skipSaving case, regardless of
                    // the file.
                    ownWindow = true;
                } else {
                    // Only the first line matters here, and only when the file has more than five
                    // lines; a shorter file gives false, and a missing file (null) leaves
                    // ownWindow unchanged. A nine-line file from saveSettings starting with "1"
                    // gives a decorated stage.
                    List<String> speicherList = FileUtil.readLines(AppPaths.resolve("minimap.cfg"));
                    if (speicherList != null) {
                        if (speicherList.size() > 5) {
                            ownWindow = speicherList.get(0).equals("1");
                        } else {
                            ownWindow = false;
                        }
                    }
                }

                // Neue Map anzeigen
                Stage stage;
                if (ownWindow) {
                    stage = Navigator.getInstance().openStage("minimap/Minimap", true, StageStyle.DECORATED);
                } else {
                    stage = Navigator.getInstance().openStage("minimap/Minimap", true, StageStyle.TRANSPARENT);
                }
                stage.setResizable(true);
                // Later FX steps and listeners read the static mainStage, so from here on it
                // refers to the new stage.
                mainStage = stage;
                // With nurLaden the stage stays hidden but is still kept in mainStage.
                if (!nurLaden) {
                    stage.show();
                }
                // Neue Map in der unteren, linken Ecke positionieren und nach vorne holen
                new Thread(() -> {
                    try {
                        Thread.sleep(555);
                    } catch (InterruptedException ex) {
                    }
                    Platform.runLater(() -> {
                        // After 555 ms the stage goes to x=1, with its bottom one pixel above the
                        // visual bottom of the primary screen; a visual height of 1040 and a stage
                        // height of 600 give y = 1040 - 600 - 1 = 439.
                        stage.setX(1);
                        Rectangle2D primaryScreenBounds = Screen.getPrimary().getVisualBounds();
                        stage.setY(primaryScreenBounds.getHeight() - stage.getHeight() - 1);
                        stage.toFront();
                        // This attach runs before the one initialize schedules after 1000 ms,
                        // which then replaces these listeners.
                        getInstance().attachSizeListeners();

                        // Settings laden
                        try {
                            AppLogger.getInstance().log("Minimap Einstellungen laden");
                            // restoreSettings queues the stored X and Y with runLater, so they
                            // override the corner position set just above.
                            getInstance().restoreSettings();
                            AppLogger.getInstance().log("Minimap Einstellungen geladen");
                            // Releases the polling loop in initialize; if restoreSettings throws,
                            // the flag stays false.
                            settingsLoaded = true;
                        } catch (Exception ex) {
                            AppLogger.getInstance().log("Fehlercode 102: Minimap Laden: " + ex.getLocalizedMessage());
                            Logger.getLogger(MinimapController.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    });
                }).start();
            });
        }).start();
    }

    /**
     * Initializes the controller class. Erzeugt alles auf der Map und lädt die
     * Settings.
     *
     * @param url URL
     * @param rb  rb
     */

    //<editor-fold defaultstate="collapsed" desc="initialize">
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Reads touchMode, so setTouchMode must already have been called for the touch labels to
        // apply.
        applyMenuLabels();
        // Clears renderer state before generateMap hands the new panel over.
        MapRenderer.reset();

        instance = this;
        // Initial transparent background; the loader thread later replaces it according to
        // ownWindow.
        getForm().setStyle("-fx-background-color: rgba(0, 0, 0, 0)");

        try {
            // Any failure of the startup check is ignored, and loading continues.
            StartupChecker.check();
        } catch (Exception ex) {
        }
        try {
            AppLogger.getInstance().log("Map generieren");
            // generateMap draws on its own thread, so this returns before the map is drawn.
            generateMap();
            AppLogger.getInstance().log("Map generiert");
        } catch (Exception ex) {
            AppLogger.getInstance().log("Fehlercode 101: Map generieren: " + ex.getLocalizedMessage());
            Logger.getLogger(MinimapController.class.getName()).log(Level.SEVERE, null, ex);
        }
        new Thread(() -> {
            try {
                // The thread waits only when the file exists; without it, it continues at once
                // with the default values. It polls every 100 ms.
                if (FileUtil.fileExists(AppPaths.resolve("minimap.cfg"))) {
                    while (!settingsLoaded) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(MinimapController.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }

                if (!skipSaving) {
                    try {
                        Platform.runLater(() -> {
                            AppLogger.getInstance().log("Minimap Einstellungen laden Teil 2");
                            menuItemEigenesFenster.setSelected(ownWindow);
                            // Fensterposition laden
                            form.setPrefWidth(windowWidth);
                            // Applies the values restoreSettings or recreateStage stored in the
                            // static fields, for example a 450 by 600 window with a 575-pixel-high
                            // scroll pane.
                            form.setPrefHeight(windowHeight);
                            scrollpane.setPrefWidth(windowWidth);
                            scrollpane.setPrefHeight(windowHeight - 25);
                            mainStage.setWidth(windowWidth);
                            mainStage.setHeight(windowHeight);
                            scrollpane.setVvalue(scrollVValue);
                            scrollpane.setHvalue(scrollHValue);
                            transparentSlider.setValue(opacity * 100);
                            menuItemAutoScroll.setSelected(autoScroll);
                            menuItemRotation.setSelected(DisplaySettings.isRotationEnabled());
                            // Converts the rate back to the inverted slider scale: a rate of 80
                            // gives 120.
                            aktualisierungsrateSlider.setValue(200 - DisplaySettings.getRefreshRate());
                            // The menu bar and scroll bars stay hidden until mouseEntered shows
                            // them.
                            menuBar.setVisible(false);
                            scrollpane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
                            scrollpane.setVbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
                            AppLogger.getInstance().log("Minimap Einstellungen geladen Teil 2");
                        });
                    } catch (Exception ex) {
                        AppLogger.getInstance().log("Fehlercode 103: Minimap Laden Teil 2: " + ex.getLocalizedMessage());
                        Logger.getLogger(MinimapController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    // With skipSaving the stored sizes are ignored, and the stage fills and
                    // maximizes the primary screen's visual area.
                    ownWindow = true;
                    Platform.runLater(() -> {
                        Screen screen = Screen.getPrimary();
                        Rectangle2D bounds = screen.getVisualBounds();
                        mainStage.setX(bounds.getMinX());
                        mainStage.setY(bounds.getMinY());
                        mainStage.setWidth(bounds.getWidth());
                        mainStage.setHeight(bounds.getHeight());
                        mainStage.setMaximized(true);
                        menuItemEigenesFenster.setSelected(true);
                    });
                }
                // After another 500 ms this thread adds the start label and briefly moves the
                // pointer into the window.
                new Thread(() -> {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(MinimapController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    final Label labelBus = new Label();
                    Platform.runLater(() -> {
                        Navigator.getInstance().setIcon(labelBus, "logo32", 32, 32);
                        labelBus.setPrefHeight(32);
                        labelBus.setPrefWidth(300);
                        labelBus.setText("Touch to start");
                        labelBus.setFont(Font.font("System", FontWeight.NORMAL, 25));
                        labelBus.setTextFill(Paint.valueOf("#000000"));
                        labelBus.setStyle("-fx-effect: dropshadow(three-pass-box, rgba(255, 255, 255, 1), 10, 0.28, 0, 0);");
                        labelBus.setLayoutX(0);
                        labelBus.setLayoutY(0);
                        // The label hides itself as soon as the pointer enters it.
                        labelBus.setOnMouseEntered(event -> labelBus.setVisible(false));
                        form.getChildren().add(labelBus);
                    });
                    final int resolution = Toolkit.getDefaultToolkit().getScreenResolution();
                    // Converts FX coordinates to pixels for Robot using the screen DPI over 96; at
                    // 144 DPI the factor is 1.5, so a decorated stage at x=100 gets the pointer at
                    // (100 + 20) * 1.5 = 180.
                    final float windowsScaling = (resolution / 96f);
                    try {
                        // The pointer jumps 20,65 into a decorated stage or 10,10 into a
                        // transparent one, stays for 10 ms and then returns to where it was.
                        Robot robot = new Robot();
                        double x = java.awt.MouseInfo.getPointerInfo().getLocation().getX();
                        double y = java.awt.MouseInfo.getPointerInfo().getLocation().getY();
                        if (ownWindow) {
                            robot.mouseMove((int) Math.round((mainStage.getX() + 20) * windowsScaling), (int) Math.round((mainStage.getY() + 65) * windowsScaling));
                        } else {
                            robot.mouseMove((int) Math.round((mainStage.getX() + 10) * windowsScaling), (int) Math.round((mainStage.getY() + 10) * windowsScaling));
                        }
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(MinimapController.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        robot.mouseMove((int) Math.round(x), (int) Math.round(y));
                    } catch (AWTException ex) {
                        Logger.getLogger(MinimapController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Repeats the nudge up to five times, 500 ms apart, while the label is still
                    // visible.
                    new Thread(() -> {
                        try {
                            int versuche = 5;
                            while (labelBus.isVisible() && versuche > 0) {
                                versuche--;
                                Robot robot = new Robot();
                                double x = java.awt.MouseInfo.getPointerInfo().getLocation().getX();
                                double y = java.awt.MouseInfo.getPointerInfo().getLocation().getY();
                                if (ownWindow) {
                                    robot.mouseMove((int) Math.round((mainStage.getX() + 20) * windowsScaling), (int) Math.round((mainStage.getY() + 65) * windowsScaling));
                                } else {
                                    robot.mouseMove((int) Math.round((mainStage.getX() + 10) * windowsScaling), (int) Math.round((mainStage.getY() + 10) * windowsScaling));
                                }
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException ex) {
                                    Logger.getLogger(MinimapController.class.getName()).log(Level.SEVERE, null, ex);
                                }
                                robot.mouseMove((int) Math.round(x), (int) Math.round(y));
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException ex) {
                                    Logger.getLogger(MinimapController.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }).start();
                }).start();

                // The FX steps queued above may still be pending at this point.
                mapReady = true;
                // Copies taken after the settings wait, so the FX step below uses the values of
                // this load.
                boolean eigenesFensterFinal = ownWindow;
                double opacityFinal = opacity;

                Platform.runLater(() -> {
                    // Transparent stage: visible slider, stored opacity and no background.
                    // Decorated stage: full opacity and the background colour from
                    // DisplaySettings.
                    if (!eigenesFensterFinal) {
                        transparentSlider.setVisible(true);
                        getForm().setOpacity(opacityFinal);
                        form.setStyle("-fx-background-color: transparent");
                    } else {
                        transparentSlider.setVisible(false);
                        getForm().setOpacity(1);
                        form.setStyle("-fx-background-color: " + DisplaySettings.getBackgroundColorHex());
                    }
                    // The transparency menu entry appears only when the slider does.
                    menuItemTransparenz.setVisible(transparentSlider.isVisible());
                });
            } finally {
                // Runs even if an exception escapes, so waiters are released; the label and
                // pointer threads may still be running.
                loadFinished.set(true);
                MapLoader.finish();
            }
        }).start();
        transparentSlider.valueProperty().addListener((ObservableValue<? extends Number> ov, Number oldVal, Number newVal) -> {
            // A slider value of 75 gives an opacity of 0.75; the previous RedrawThread is not
            // interrupted here.
            getForm().setOpacity(newVal.doubleValue() / 100.0);
            updateThread = new RedrawThread();
            updateThread.start();
        });

        new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                Logger.getLogger(MinimapController.class.getName()).log(Level.SEVERE, null, ex);
            }
            Platform.runLater(() -> {
                // These listeners are registered one second in, so selections made earlier, such
                // as those from the loader thread, do not recreate the stage or trigger a redraw.
                menuItemEigenesFenster.selectedProperty().addListener((ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> {
                    recreateStage(newValue);
                    updateThread = new RedrawThread();
                    updateThread.start();
                });
                menuItemAlleHaltestellen.selectedProperty().addListener((ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> {
                    // Redraws the stops with the new selection, also passing the touch mode.
                    MapRenderer.drawStops(menuItemAlleHaltestellen.isSelected(), touchMode);
                    updateThread = new RedrawThread();
                    updateThread.start();
                });
                menuItemRotation.selectedProperty().addListener((ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> {
                    DisplaySettings.setRotationEnabled(newValue);
                    // Turning rotation off also removes the transforms already applied to labels,
                    // markers and the panel.
                    if (!newValue) {
                        clearTransforms();
                    }
                    // After haltestelleScrollen, turning either rotation or auto-scroll back on
                    // also turns on the other, and clears pendingSelection.
                    if (pendingSelection) {
                        menuItemAutoScroll.setSelected(true);
                        pendingSelection = false;
                    }
                    updateThread = new RedrawThread();
                    updateThread.start();
                });
                aktualisierungsrateSlider.valueProperty().addListener((ObservableValue<? extends Number> observable, Number oldValue, Number newValue) -> {
                    // Inverse of the loader mapping: a slider value of 150 stores a rate of 50.
                    DisplaySettings.setRefreshRate((int) Math.round(200 - newValue.doubleValue()));
                    updateThread = new RedrawThread();
                    updateThread.start();
                });
                // Does not update the autoScroll field; only recreateStage copies the item's state
                // into it.
                menuItemAutoScroll.selectedProperty().addListener((ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> {
                    if (pendingSelection) {
                        menuItemRotation.setSelected(true);
                        DisplaySettings.setRotationEnabled(true);
                        pendingSelection = false;
                    }
                });
                // Replaces the listeners attached by loadMinimap's delayed step.
                attachSizeListeners();
            });
        }).start();
    }
    //</editor-fold>

    private void applyMenuLabels() {
        // The touch branches below give the quit item the minimap-close text and hide the settings
        // entry.
        menuItemEigenesFenster.setText(UiTexts.getDetachedMapText());
        if (touchMode) {
            menuItemBeenden.setText(UiTexts.getCloseMinimapText());
        } else {
            menuItemBeenden.setText(UiTexts.getCloseOmniText());
        }
        if (touchMode) {
            menuItemEinstellungenOeffnen.setVisible(false);
        } else {
            menuItemEinstellungenOeffnen.setText(UiTexts.getOpenSettingsText());
        }
        menuItemTransparenz.setText(UiTexts.getTransparencyText());
        menuItemZeigeHaltestelle.setText(UiTexts.getShowStopMenuText());
        menuItemAlleHaltestellen.setText(UiTexts.getShowAllStopsText());
        menuItemGroesseAendern.setText(UiTexts.getChangeMapText());
        menuItemAktualisierungsrate.setText(UiTexts.getRefreshRateText());
        menuItemRotation.setText(UiTexts.getRotateText());
        menuItemOnlineModus.setText(UiTexts.getOnlineModeText());
        menuItemEigenesLogo.setText(UiTexts.getCompanyLogoText());
        menuItemAutoScroll.setText(UiTexts.getAutoScrollText());
        menue.setText(UiTexts.getMenuText());
    }


    /**
     * Schließt die aktuelle map und erzeugt eine neue mit den gleichen Daten.
     *
     * @param eigenesFenster true, wenn ein eigendes Fenster erzeugt werden soll
     */
    //<editor-fold defaultstate="collapsed" desc="Entsprechende Map neu erzeugen">
    private void recreateStage(final boolean eigenesFenster) {

        // Alten redraw-Thread schließen und neuen starten
        if (updateThread != null) {
            // Stops the old redraw before a new one starts, so only one of these two runs.
            updateThread.interrupt();
        }
        updateThread = new RedrawThread();
        updateThread.start();

        // Clears skipSaving, so the new window saves on hide and its loader thread applies the
        // values captured below.
        skipSaving = false;
        ownWindow = eigenesFenster;
        // Captures the current state into the statics. settingsLoaded is still true from the
        // previous load, so the new controller's loader thread applies these values without
        // waiting, and restoreSettings is not called on this path.
        windowHeight = mainStage.getHeight();
        windowWidth = mainStage.getWidth();
        scrollVValue = scrollpane.getVvalue();
        scrollHValue = scrollpane.getHvalue();
        opacity = transparentSlider.getValue() / 100.0;
        autoScroll = menuItemAutoScroll.isSelected();
        mapReady = true;
        // The new map starts unrotated.
        MapRenderer.rotationAngle = 0;
        // Neue Map anzeigen (alte wird geschlossen)
        Platform.runLater(() -> {
            final Stage s;
            if (!eigenesFenster) {
                // Transparent opens 8 px right and 3 px up, decorated 8 px left and 3 px down, so
                // toggling twice returns to the start: (100,200) becomes (108,197) and then
                // (100,200) again.
                s = Navigator.getInstance().openStage("minimap/Minimap", true, StageStyle.TRANSPARENT, mainStage.getX() + 8, mainStage.getY() - 3);
            } else {
                s = Navigator.getInstance().openStage("minimap/Minimap", true, StageStyle.DECORATED, mainStage.getX() - 8, mainStage.getY() + 3);
            }
            s.setResizable(true);
            // The new stage is shown before the old one closes; mainStage is reassigned only
            // afterwards, so the save triggered by hiding the old stage reads its size and
            // position.
            s.show();
            mainStage.close();
            mainStage = s;
        });
    }

    /**
     * Works on the static mainStage, which must already have a scene; both loadMinimap and
     * initialize call it for the current stage.
     */
    public void attachSizeListeners() {
        // loadMinimap and initialize both attach; the listeners of the first call are replaced
        if (sceneWidthListener != null) {
            mainStage.getScene().widthProperty().removeListener(sceneWidthListener);
            mainStage.getScene().heightProperty().removeListener(sceneHeightListener);
        }
        // Wann immer die Minimap geschlossen wird, ihre Einstellungen speichern
        mainStage.setOnHidden(we -> saveSettings());
        // JavaFX fires this only for an external close request, such as the window's close button,
        // so the Stage.close calls in this class skip the cleanup.
        mainStage.setOnCloseRequest((WindowEvent we) -> {
            System.out.println("Minimap wird geschlossen");
            if (updateThread != null) {
                updateThread.interrupt();
            }
            mainStage.getScene().widthProperty().removeListener(sceneWidthListener);
            mainStage.getScene().heightProperty().removeListener(sceneHeightListener);

            // Clears images from removed ImageViews before the renderer caches are emptied.
            for (Node c : MapRenderer.drawnNodes) {
                getPanel().getChildren().remove(c);
                if (c instanceof ImageView) {
                    ((ImageView) c).setImage(null);
                }
            }
            MapRenderer.drawnNodes.clear();
            MapRenderer.markerCache.clear();
            MapRenderer.labelGroups.clear();
            MapRenderer.lineCache.clear();

            MapRenderer.reset();

            getPanel().getChildren().clear();
            // After this, getInstance returns null until the next initialize.
            instance = null;
        });
        // Each width change restarts the redraw and makes the scroll pane as wide as the scene.
        sceneWidthListener = (ObservableValue<? extends Number> observableValue, Number oldSceneWidth, Number newSceneWidth) -> {
            if (updateThread != null) {
                updateThread.interrupt();
            }
            updateThread = new RedrawThread();
            updateThread.start();
            scrollpane.setPrefWidth(newSceneWidth.doubleValue());
        };
        mainStage.getScene().widthProperty().addListener(sceneWidthListener);
        sceneHeightListener = (ObservableValue<? extends Number> observableValue, Number oldSceneHeight, Number newSceneHeight) -> {
            if (updateThread != null) {
                updateThread.interrupt();
            }
            updateThread = new RedrawThread();
            updateThread.start();
            // Keeps the 25-pixel gap: a 700-pixel-high scene gives a 675-pixel scroll pane.
            scrollpane.setPrefHeight(newSceneHeight.doubleValue() - 25);
        };
        mainStage.getScene().heightProperty().addListener(sceneHeightListener);
    }

    /**
     * Entfernt die alten Elemente und zeichnet die Map neu (Navi oder Haltestellen).
     */
    //<editor-fold defaultstate="collapsed" desc="Map generieren und Beschriftungen hinzufügen und auf der Map anbringen">
    public void generateMap() {
        // Removes the previously drawn nodes on the calling thread; any failure is ignored, and
        // drawing still starts.
        try {
            for (Node c : MapRenderer.drawnNodes) {
                panel.getChildren().remove(c);
            }
        } catch (Exception ex) {
        }
        new Thread(() -> {

            // MapRenderer receives the panel and scroll pane before prepare, and uses them from
            // this worker thread.
            MapRenderer.panel = panel;

            // Neuzeichnen der Map
            MapRenderer.scrollPane = scrollpane;
            MapRenderer.prepare();

            // Navigation needs a trip, plus either an active timetable or touch mode; otherwise
            // only stops are drawn, with navigation switched off.
            if (GamePaths.getTrip() != null && (GamePaths.isTimetableActive() || isTouchMode())) {
                // Wenn eine Fahrt vorhanden ist und der Fahrplan aktiv ist oder der Touch-Modus läuft, Navi starten
                AppLogger.getInstance().log("Navi starten");
                MapRenderer.startNavigation();
            } else {
                MapRenderer.navigationActive = false;

                // Normalen Plan der wichtigsten Haltestellen erstellen
                AppLogger.getInstance().log("Trip: " + (GamePaths.getTrip() == null));
                AppLogger.getInstance().log("Fahrplan aktiv: " + GamePaths.isTimetableActive());
                AppLogger.getInstance().log("Haltestellen einzeichnen");
                MapRenderer.drawStops(menuItemAlleHaltestellen.isSelected(), touchMode);
                AppLogger.getInstance().log("Haltestellen eingezeichnet");
            }
        }).start();
    }
    //</editor-fold>

    /**
     * Zeigt einen Dialog zur Haltestellenauswahl an
     *
     * @param event Das auslösende Ereignis
     */
    //<editor-fold defaultstate="collapsed" desc="H nach oben holen">
    @FXML
    private void haltestelleScrollen(ActionEvent event) {
        // Always-on-top is lifted while the dialog is open and restored afterwards.
        mainStage.setAlwaysOnTop(false);

        List<String> choices = new ArrayList<>();

        // Choices follow the stop order; indexOf maps the chosen name back, so with duplicate
        // names the first stop of that name is used.
        for (Stop s : GamePaths.getCurrentMap().getStops()) {
            choices.add(s.getName());
        }

        // Without stops the dialog opens with nothing chosen.
        final ChoiceDialog<String> dialog = new ChoiceDialog<>(choices.isEmpty() ? null : choices.get(0), choices);
        dialog.setTitle(UiTexts.getShowStopText());
        dialog.setHeaderText(UiTexts.getChooseStopText());
        dialog.setContentText(UiTexts.getStopLabel());

        Optional<String> result = dialog.showAndWait();
        if (result.isPresent()) {
            // Scrolling to a stop turns rotation and auto-scroll off. pendingSelection is set only
            // after both items are cleared, so their listeners do not consume it now.
            clearTransforms();
            DisplaySettings.setRotationEnabled(false);
            menuItemRotation.setSelected(false);
            autoScroll = false;
            menuItemAutoScroll.setSelected(false);
            pendingSelection = true;
            MapRenderer.scrollToStop(GamePaths.getCurrentMap().getStops().get(choices.indexOf(result.get())));
        }
        mainStage.setAlwaysOnTop(true);
        if (!skipSaving) {
            if (!ownWindow) {
                // Focus is restored through OverlayFocus only for the transparent overlay, and not
                // when skipSaving is set.
                OverlayFocus.restore();
            }
        }
    }
    //</editor-fold>

    /**
     * Versteckt die Menüleiste nach 3,33 Sekunden.
     *
     * @param event Das auslösende Ereignis
     */
    //<editor-fold defaultstate="collapsed" desc="Menüleiste ausblenden, wenn die Map verlassen wird">
    @FXML
    public void mouseExited(MouseEvent event) {
        // Each exit restarts the 3333 ms timer; interrupting the old thread ends its sleep with an
        // exception, so its hide step never runs.
        if (mouseExitThread != null) {
            mouseExitThread.interrupt();
        }
        mouseExitThread = new Thread(() -> {
            try {
                Thread.sleep(3333);
                Platform.runLater(() -> {
                    menuBar.setVisible(false);
                    scrollpane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
                    scrollpane.setVbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
                });
            } catch (InterruptedException e) {
            }
        });
        mouseExitThread.start();
    }
    //</editor-fold>

    /**
     * Zeigt die Menüleiste an. Bricht den Thread zum Verstecken ab.
     *
     * @param event Das auslösende Ereignis
     */
    //<editor-fold defaultstate="collapsed" desc="Menüleiste anzeigen">
    @FXML
    public void mouseEntered(MouseEvent event) {
        // Cancels a pending hide before showing the menu bar and scroll bars.
        if (mouseExitThread != null) {
            mouseExitThread.interrupt();
        }
        menuBar.setVisible(true);
        scrollpane.setHbarPolicy(ScrollPane.ScrollBarPolicy.ALWAYS);
        scrollpane.setVbarPolicy(ScrollPane.ScrollBarPolicy.ALWAYS);
    }

    public AnchorPane getForm() {
        return form;
    }
    //</editor-fold>

    /**
     * Läd die gespeicherten Einstellungen. ******** ANMERKUNG ********
     * <p>
     * Dateiname: minimap.cfg
     * Zeilen: Inhalt:
     * <ul>
     * <li>1: 0=Im Vollbild, 1=Im eigenen Fenster</li>
     * <li>2: Höhe des Fensters</li>
     * <li>3: Breite des Fensters</li>
     * <li>4: Sichtbarkeit</li>
     * <li>5: X-Position</li>
     * <li>6: Y-Position</li>
     * <li>7: Rotation der Map aktiv</li>
     * <li>8: Aktualisierungsrate</li>
     * <li>9: Ob das eigene Logo verwendet werden soll</li>
     * </ul>
     */
    //<editor-fold defaultstate="collapsed" desc="Einstellungen laden">
    private void restoreSettings() {
        // Needs more than seven lines to read the full set; the fields it sets are then applied by
        // initialize's loader thread.
        List<String> speicherList = FileUtil.readLines(AppPaths.resolve("minimap.cfg"));
        if (speicherList != null) {
            try {
                if (speicherList.size() > 7) {

                    // The stage style is already chosen at this point, so this value affects only
                    // the later opacity branch and the pointer offsets.
                    ownWindow = speicherList.get(0).equals("1");
                    windowHeight = Double.parseDouble(speicherList.get(1));
                    windowWidth = Double.parseDouble(speicherList.get(2));
                    // Values below 1 fall back to the defaults, so a stored height of 0 becomes
                    // 600.
                    if (windowHeight < 1) {
                        windowHeight = 600;
                    }
                    if (windowWidth < 1) {
                        windowWidth = 450;
                    }
                    opacity = Double.parseDouble(speicherList.get(3));
                    // X and Y are applied later on the FX thread, after loadMinimap's corner
                    // placement.
                    Platform.runLater(() -> {
                        mainStage.setX(Double.parseDouble(speicherList.get(4)));
                        mainStage.setY(Double.parseDouble(speicherList.get(5)));
                    });
                    DisplaySettings.setRotationEnabled(Boolean.parseBoolean(speicherList.get(6)));
                    DisplaySettings.setRefreshRate(Integer.parseInt(speicherList.get(7)));
                    menuItemEigenesLogo.setSelected(Boolean.parseBoolean(speicherList.get(8)));
                } else if (speicherList.size() <= 2) {
                    DisplaySettings.setRefreshRate(Integer.parseInt(speicherList.get(0)));
                }
            } catch (Exception ex) {
            }
        }
    }
    //</editor-fold>

    /**
     * Speichert die Einstellungen, siehe dazu die Hilfe von #restoreSettings()
     */
    //<editor-fold defaultstate="collapsed" desc="Einstellungen speichern">
    public void saveSettings() {
        // Writes the nine lines described at restoreSettings; line one comes from the menu item,
        // not from ownWindow.
        if (!skipSaving) {
            List<String> speicherList = new ArrayList<>();
            if (menuItemEigenesFenster.isSelected()) {
                speicherList.add("1");
            } else {
                speicherList.add("0");
            }
            speicherList.add(String.valueOf(mainStage.getHeight()));
            speicherList.add(String.valueOf(mainStage.getWidth()));
            // The slider percentage is stored as a fraction, so 90 is written as 0.9.
            speicherList.add(String.valueOf(transparentSlider.getValue() / 100.0));
            speicherList.add(String.valueOf(mainStage.getX()));
            speicherList.add(String.valueOf(mainStage.getY()));
            speicherList.add(String.valueOf(DisplaySettings.isRotationEnabled()));
            speicherList.add(String.valueOf(DisplaySettings.getRefreshRate()));
            speicherList.add(String.valueOf(menuItemEigenesLogo.isSelected()));

            FileUtil.writeLines(speicherList, AppPaths.resolve("minimap.cfg"));
        }
    }
    //</editor-fold>

    /**
     * Holt das Einstellungsfenster zentriert nach vorne.
     *
     * @param event Das auslösende Ereignis
     */
    //<editor-fold defaultstate="collapsed" desc="Einstellungen öffnen">
    @FXML
    private void einstellungenOeffnen(ActionEvent event) {
        // Centres the Navigator main stage on the full bounds of the primary screen; a 1920-wide
        // screen and an 800-wide stage give x = 1920 / 2 - 400 = 560.
        Rectangle2D primScreenBounds = Screen.getPrimary().getBounds();
        Navigator.getInstance().getStage().setX(primScreenBounds.getWidth() / 2 - (Navigator.getInstance().getStage().getWidth() / 2));
        Navigator.getInstance().getStage().setY(primScreenBounds.getHeight() / 2 - (Navigator.getInstance().getStage().getHeight() / 2));
        Navigator.getInstance().getStage().toFront();
    }

    /**
     * Beendet das Programm
     *
     * @param event Das auslösende Ereignis
     */
    //<editor-fold defaultstate="collapsed" desc="Programm beenden">
    @FXML
    private void beenden(ActionEvent event) {
        // Touch mode only hides the window, which triggers the save, and blocks reopen. Otherwise
        // an external process is killed and the JVM exits with status 2.
        if (touchMode) {
            exitRequested = true;
            mainStage.hide();
        } else {
            try {
                // Prozess ZenroZoSchnittstelle.exe beenden
                Runtime.getRuntime().exec("taskkill /F /IM ZenroZoSchnittstelle.exe");
            } catch (IOException ex) {
                // The exit in the finally block still runs when launching the kill command fails.
                Logger.getLogger(MinimapController.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                // JVM beenden
                System.exit(2);
            }
        }
    }
    //</editor-fold>

    /**
     * Ohne Funktion.
     *
     * @param event Das auslösende Ereignis
     */
    //<editor-fold defaultstate="collapsed" desc="Alle Haltestellen anzeigen">
    @FXML
    private void alleHaltestellenAnzeigen(ActionEvent event) {
    }
    //</editor-fold>

    /**
     * Getter für #loadFinished
     *
     * @return Ob die Map geladen ist
     */
    public static AtomicBoolean getLoadFinished() {
        // Returns the shared flag itself, so callers can poll it across reloads.
        return loadFinished;
    }

    /**
     * Setzt den Wert von #menuItemEigenesFenster.
     *
     * @param event Das auslösende Ereignis
     */
    //<editor-fold defaultstate="collapsed" desc="Größe ändern">
    @FXML
    private void groesseAendern(ActionEvent event) {
        // Flipping the item fires its listener, which recreates the stage in the other style, once
        // the listener is attached.
        menuItemEigenesFenster.setSelected(!menuItemEigenesFenster.isSelected());
    }
    //</editor-fold>

    /**
     * Getter für #panel.
     *
     * @return Den Hauptcontainer für die Map
     */
    public AnchorPane getPanel() {
        return panel;
    }

    public Label getInfoPanel() {
        return infoPanel;
    }

    /**
     * Setzt alle Rotationen zurück.
     */
    //<editor-fold defaultstate="collapsed" desc="Rotationen zurücksetzen">
    private void clearTransforms() {
        // Alle Transforms von den Markierungen entfernen
        for (final Set<Label> labels : MapRenderer.labelGroups.values()) {
            // Clears the transforms of every label group, every marker node and finally the panel
            // itself.
            for (Label l : labels) {
                l.getTransforms().clear();
            }
        }
        for (final Node node : MapRenderer.getMarkerNodes().values()) {
            node.getTransforms().clear();
        }
        getPanel().getTransforms().clear();
    }
    //</editor-fold>

    public boolean isOwnLogo() {
        // Reads the menu item on the FX-thread side; it is restored from the ninth file line.
        return menuItemEigenesLogo.isSelected();
    }

    @FXML
    private void eigenesLogoGeaendert(ActionEvent event) {
        // Marks the logo for refresh before starting a new redraw, without interrupting the
        // previous one.
        setLogoRefreshNeeded(true);
        updateThread = new RedrawThread();
        updateThread.start();
    }

    public static boolean isLogoRefreshNeeded() {
        return logoRefreshNeeded;
    }

    public static void setLogoRefreshNeeded(boolean aLogoVomEigenenSpielerMussAktualisiertWerden) {
        logoRefreshNeeded = aLogoVomEigenenSpielerMussAktualisiertWerden;
    }

    /**
     * Setzt die Werte von touchMode
     *
     * @param aBbs true, wenn die Bedienung per Touchscreen erfolgt
     */
    public static void setTouchMode(boolean aBbs) {
        // Read by applyMenuLabels during initialize and by each drawStops and generateMap call.
        touchMode = aBbs;
    }

    public static boolean isTouchMode() {
        return touchMode;
    }

    @FXML
    private void setzeOnlineModus(ActionEvent event) {
        // Passes the item's current state to DisplaySettings on each click.
        DisplaySettings.setOnlineMode(menuItemOnlineModus.isSelected());
    }

    //</editor-fold>
}
