/*
 * Runs a background loop that works only while a map folder is known, the switch is on and the
 * minimap has finished loading. Each tick it moves the player's own bus marker from MapPosition,
 * which MapUpdater.readPosition fills. In online mode it also sends the own position and fetches
 * other players' positions, each on a short-lived thread throttled by timestamps. Other players'
 * positions become interpolated PositionStep lists for AnimationController, or new markers when
 * none exist. Markers that are no longer reported are removed on the FX thread. Network calls lock
 * the shared navigation client.
 */
package app.bus;

import app.minimap.AnimationController;
import app.minimap.MapPosition;
import app.minimap.MapRenderer;
import app.minimap.MinimapController;
import app.minimap.PositionStep;

import model.GamePaths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.transform.Rotate;

import pedepe_helper.Navigator;

import webservices.SpielerPositionDto;

public class PositionUpdater extends Thread {

    /**
     * Replaced by restart(), because a finished Thread cannot be started again.
     */
    private static PositionUpdater instance = new PositionUpdater();
    public static final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Multiplies the 500 ms send and fetch interval. run() resets it to 1.0.
     */
    private static final AtomicReference<Double> timeScale = new AtomicReference<>();
    /**
     * Lets restart() end the loop even when the interrupt flag has been cleared. This happens, for
     * example, when the sleep in updateOwnBus catches the interrupt.
     */
    private final AtomicBoolean stopRequested = new AtomicBoolean(false);

    @Override
    public void run() {
        boolean mRun = true;
        // Held in AtomicLong because the worker lambdas both read and write these timestamps.
        AtomicLong zeitstempelKoordinatenSchicken = new AtomicLong(System.currentTimeMillis());
        AtomicLong zeitstempelAndereSpielerAktualisieren = new AtomicLong(System.currentTimeMillis());
        timeScale.set(1.0);
        AnimationController.initialize();
        while (mRun && !isInterrupted() && !stopRequested.get()) {
            if (GameLogMonitor.getInstance().getMapFolder().get().length() > 0 && running.get() && MinimapController.getLoadFinished().get()) {
                try {
                    updateOwnBus();
                    if (DisplaySettings.isOnlineMode()) {
                        // Starts a sender only if the last one finished at least 500 × timeScale
                        // ms ago. The worker first pushes the timestamp 100 s into the future, so
                        // no second sender starts while a request is in flight. finally then sets
                        // it to the finish time. Example: a request that ends at t+300 makes the
                        // next one eligible at t+800.
                        if (zeitstempelKoordinatenSchicken.get() < System.currentTimeMillis() - (500f * timeScale.get())) {
                            new Thread(() -> {
                                try {
                                zeitstempelKoordinatenSchicken.set(System.currentTimeMillis() + 100000);
                                sendNewPosition();
                                } catch (Exception e2) {
                                    // Nichts tun
                                } finally {
                                    zeitstempelKoordinatenSchicken.set(System.currentTimeMillis());
                                }
                            }).start();
                        }
                    }
                    if (DisplaySettings.isOnlineMode()) {
                        // Uses the same throttle as the sender, with its own timestamp, so
                        // fetching and sending do not delay each other.
                        if (zeitstempelAndereSpielerAktualisieren.get() < System.currentTimeMillis() - (500f * timeScale.get())) {
                            new Thread(() -> {
                                try {
                                zeitstempelAndereSpielerAktualisieren.set(System.currentTimeMillis() + 100000);                                    
                                updateOtherPlayers();
                                } catch (Exception e2) {
                                    // Nichts tun
                                } finally {
                                    zeitstempelAndereSpielerAktualisieren.set(System.currentTimeMillis());
                                }
                            }).start();
                        }
                    }
                } catch (Exception e) {
                }
            }
            try {
                // Pauses for the refresh rate plus 5 ms. An interrupt here ends the loop.
                Thread.sleep(DisplaySettings.getRefreshRate() + 5);
            } catch (InterruptedException ex) {
                mRun = false;
            }
        }
    }
    
    private byte unusedCounter = 0;

    private void updateOwnBus() {
        MapUpdater.readPosition();
        // All three values at -1 mean no position. If any one of them is set, the marker is
        // updated.
        if (MapPosition.getTile() != -1 || MapPosition.getX() != -1 || MapPosition.getY() != -1) {
            try {
                boolean autoscroll = false;
                try {
                    // Each menu lookup can fail before the UI exists; in that case it defaults to
                    // false.
                    autoscroll = MinimapController.getInstance().menuItemAutoScroll.isSelected();
                } catch (Exception e) {
                }
                boolean eigenesLogo = false;
                try {
                    eigenesLogo = MinimapController.getInstance().menuItemEigenesLogo.isSelected();
                } catch (Exception e) {
                }
                MapRenderer.updateBus(MapPosition.getX(), MapPosition.getY(), MapPosition.getTile(), NavigationSession.getInstance().getUserName(), true, NavigationSession.getInstance().loadDeviceId(), autoscroll, eigenesLogo);
            } catch (Exception ex) {
                // On a failed update, the whole loop stalls for about 3.3 s before the next tick.
                try {
                    Thread.sleep(3333);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    private void sendNewPosition() {
        synchronized (NavigationSession.getInstance().getNavigationOne()) {
            NavigationSession.getInstance().getNavigationOne().neuePosition(NavigationSession.getInstance().loadDeviceId(), NavigationSession.getInstance().getUserName(), GamePaths.getInstance().getMapFolder(), (short) MapPosition.getTile(), MapPosition.getX(), MapPosition.getY());
        }
    }

    private byte unusedInterval = 100;
    private Map<String, Long> lastUpdateTimes = new HashMap();

    private void updateOtherPlayers() {
        List<SpielerPositionDto> spielerPositionen;
        synchronized (NavigationSession.getInstance().getNavigationOne()) {
            spielerPositionen = NavigationSession.getInstance().getNavigationOne().getSpielerpositionen(GamePaths.getInstance().getMapFolder());
        }
        int index = 0;  
        // Drops entries whose id starts with "Leitstellenfahrt". After remove, index-- followed by
        // index++ re-checks the same slot, which now holds the next element.
        while(index < spielerPositionen.size()) {
            if(spielerPositionen.get(index).getId().startsWith("Leitstellenfahrt")) {
                spielerPositionen.remove(index--);
            }
            index++;
        }
        // Copies the current markers. Every reported id is removed from the copy further down, so
        // what remains are markers for players no longer reported.
        final Map<String, Node> spieler = new HashMap(MapRenderer.getBusNodes());
        for (SpielerPositionDto spielerPosition : spielerPositionen) {
            if (spielerPosition != null) {
                try {
                    // The own bus is recognised by both username and device id. It is never
                    // animated here, because updateOwnBus moves it.
                    boolean eigenerBus = spielerPosition.getUsername().equals(NavigationSession.getInstance().getUserName()) && spielerPosition.getId().equals(NavigationSession.getInstance().loadDeviceId());
                    if (!eigenerBus && (spielerPosition.getKachel() != -1 || spielerPosition.getX() != -1 || spielerPosition.getY() != -1)) {
                        HBox hbox = MapRenderer.findBus(spielerPosition.getId());
                        ImageView imageView = MapRenderer.getTileImage(spielerPosition.getKachel());
                        if (hbox != null) {
                            Label imageLabel = MapRenderer.getImageLabel(hbox);

                            List<PositionStep> busPositionen = new ArrayList<>();
                            double xAlt = hbox.getLayoutX();
                            double yAlt = hbox.getLayoutY();
                            double rAlt = 0;
                            try {
                                rAlt = ((Rotate) imageLabel.getTransforms().get(0)).getAngle();
                            } catch(Exception e) {
                            }
                            // Converts tile-local metres to pixels using tilePixelSize / tileSize.
                            // y is flipped because screen y grows downward. The 16 px offset is
                            // half of the 32 px icons used below. Example: with a ratio of 0.5 and
                            // x=100, xNeu = tile x + 50 − 16.
                            double xNeu = imageView.getX() + (spielerPosition.getX() * (MapRenderer.tilePixelSize / MapRenderer.getTileSize())) - 16;
                            double yNeu = imageView.getY() + MapRenderer.tilePixelSize - (spielerPosition.getY() * (MapRenderer.tilePixelSize / MapRenderer.getTileSize())) - 16;
                            double rNeu = spielerPosition.getRotation();

                            // Brings both angles into 0–360 so that the shortest-turn check below
                            // compares like with like.
                            while (rNeu > 360) {
                                rNeu -= 360;
                            }
                            while (rAlt > 360) {
                                rAlt -= 360;
                            }
                            while (rNeu < 0) {
                                rNeu += 360;
                            }
                            while (rAlt < 0) {
                                rAlt += 360;
                            }
                            // Zwischenschritte für eine flüssige Bewegung seit der letzten Aktualisierung
                            double schritte = 1;
                            // One step per 10 ms since this marker's last update, so 500 ms gives
                            // 50 steps. The first update uses one step. Fractional counts are
                            // truncated by the loop bound.
                            if (lastUpdateTimes.containsKey(hbox.getId())) {
                                schritte = (System.currentTimeMillis() - (lastUpdateTimes.get(hbox.getId()))) / 10d;
                            }
                            lastUpdateTimes.put(hbox.getId(), System.currentTimeMillis());
                            // Moves over 200 px, and refresh rates above 50 ms, jump straight to
                            // the target in one step.
                            if (Math.abs(xNeu - xAlt) > 200 || Math.abs(yNeu - yAlt) > 200 || DisplaySettings.getRefreshRate() > 50) {
                                schritte = 1;
                            }
                            for (int i = 1; i <= schritte; i++) {
                                PositionStep busPosition = new PositionStep();
                                busPosition.setX(((xNeu - xAlt) * ((float) i / schritte)) + xAlt);
                                busPosition.setY(((yNeu - yAlt) * ((float) i / schritte)) + yAlt);
                                // When the angles differ by more than 180°, the smaller one is
                                // raised by 360° so the marker turns the short way. Example: rAlt
                                // 350, rNeu 10 → rNeu 370, interpolated 350→370. After that lift,
                                // later iterations take the first branch.
                                if (Math.abs(rNeu - rAlt) <= 180) {
                                    busPosition.setRotation(((rNeu - rAlt) * ((float) i / schritte)) + rAlt);
                                } else {
                                    if (rNeu < 180) {
                                        rNeu += 360;
                                    }
                                    if (rAlt < 180) {
                                        rAlt += 360;
                                    }
                                    busPosition.setRotation(((rNeu - rAlt) * ((float) i / schritte)) + rAlt);
                                }
                                busPositionen.add(busPosition);
                            }

                            AnimationController.getInstance().animate(hbox, busPositionen);
                        } else {
                            // A player with no marker yet gets one on the FX thread, but only if a
                            // tile image exists and the username has more than one character.
                            if (imageView != null) {
                                {
                                    Platform.runLater(() -> {
                                        if (spielerPosition.getUsername().length() > 1) {
                                            MapRenderer.addBus(spielerPosition.getUsername(), imageView, spielerPosition.getId(), spielerPosition.getX(), spielerPosition.getY(), false, false, false);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    try {
                        // logoCache keeps the last logo applied per id. The icon is reset when the
                        // logo changes, or for the own bus when a refresh is flagged.
                        boolean logoMussAktualisiertWerden = true;
                        if(logoCache.containsKey(spielerPosition.getId()) && logoCache.get(spielerPosition.getId()).equals(spielerPosition.getLogo())) {
                            logoMussAktualisiertWerden = false;
                        }
                        if(logoMussAktualisiertWerden || eigenerBus && MinimapController.isLogoRefreshNeeded()) {
                            Node node = MapRenderer.findBus(spielerPosition.getId());
                            if (node instanceof HBox) {
                                Label label = MapRenderer.getImageLabel((HBox) node);
                                Platform.runLater(() -> {
                                    // Icon choice: the app logo for the own bus when its own-logo
                                    // option is off, a built-in icon for an empty logo, another
                                    // built-in icon for "lss", and otherwise a 32×32 image loaded
                                    // in the background by name.
                                    if (eigenerBus && !MinimapController.getInstance().isOwnLogo()) {
                                        Navigator.getInstance().setIcon(label, "logo32", 32, 32);
                                    } else {
                                        if (spielerPosition.getLogo().isEmpty()) {
                                            Navigator.getInstance().setIcon(label, "AOD32", 32, 32);
                                        } else {
                                            if (spielerPosition.getLogo().equals("lss")) {
                                                Navigator.getInstance().setIcon(label, "LSS32", 32, 32);
                                            } else {
                                                label.setGraphic(new ImageView(new Image("https://assets.example/files/logos/" + spielerPosition.getLogo(), 32, 32, false, true)));                                                                                        
                                            }                                            
                                        }
                                    }
                                });
                                logoCache.put(spielerPosition.getId(), spielerPosition.getLogo());
                                if(eigenerBus) {
                                    MinimapController.setLogoRefreshNeeded(false);
                                }
                            }
                        }
                    } catch(Exception e) {
                        
                    }                    
                    // Short pause between players, so that marker updates are spread out over
                    // time.
                    Thread.sleep(10);
                } catch (Exception e) {
                    // Nichts tun
                }
            }
            spieler.remove(spielerPosition.getId());
        }

        try {
            // The iterator is drained on the FX thread. Every leftover marker whose name label
            // differs from the own username is removed from the pane and from the renderer.
            Iterator it = spieler.entrySet().iterator();
            Platform.runLater(() -> {
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    if (!Objects.equals(MapRenderer.getNameLabel((HBox) pair.getValue()).getText(), NavigationSession.getInstance().getUserName())) {
                        MapRenderer.getMapPane().getChildren().remove(pair.getValue());
                        MapRenderer.removeBus(pair.getKey().toString());
                    }
                    it.remove();
                }
            });
        } catch (Exception e1) {
        }
    }
    
    /**
     * Static, so cached logos stay valid across restart().
     */
    private static Map<String, String> logoCache = new HashMap<>();
    
    public static PositionUpdater getInstance() {
        return instance;
    }

    /**
     * Sets stopRequested, interrupts and joins the thread, then installs a new, unstarted instance
     * even if join is interrupted.
     */
    public static void restart() {
        try {
            instance.stopRequested.set(true);
            instance.interrupt();
            try {
                instance.join();
            } catch (InterruptedException ex) {
                Logger.getLogger(PositionUpdater.class.getName()).log(Level.SEVERE, null, ex);
            }
        } finally {
            instance = new PositionUpdater();
        }
    }
}
