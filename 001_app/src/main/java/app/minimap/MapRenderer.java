package app.minimap;

import app.bus.DisplaySettings;
import app.bus.UiTexts;

import model.GamePaths;
import model.MapInfo;
import model.Stop;
import model.Trip;

import os.system.StopNameMatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.application.Platform;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Polyline;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.transform.Rotate;

import pedepe_helper.AppPaths;
import pedepe_helper.Navigator;

/**
 * Zeichnet die Minimap: Kacheln, Haltestellen, Route und Busse. Änderungen am Szenengraph laufen
 * auf dem FX-Thread.
 */
public class MapRenderer {

    /**
     * panel and scrollPane must be set before drawing, since most methods dereference them without
     * checks.
     */
    public static AnchorPane panel;
    public static ScrollPane scrollPane;
    /**
     * Alles, was der Renderer in das Panel gezeichnet hat.
     */
    public static final List<Node> drawnNodes = new ArrayList<>();
    /**
     * Die Busse (HBox aus Bild- und Namens-Label) nach Geräte-ID.
     */
    public static final Map<String, HBox> markerCache = new ConcurrentHashMap<>();
    /**
     * Die Haltestellen-Labels nach Haltestellenname.
     */
    public static final Map<String, Set<Label>> labelGroups = new HashMap<>();
    /**
     * Die Linien der Route.
     */
    public static final List<Node> lineCache = new ArrayList<>();
    public static volatile boolean navigationActive = false;
    /**
     * Der zuletzt angewendete Drehwinkel der Map in Grad; 0 heißt ungedreht.
     */
    public static float rotationAngle = 0;
    /**
     * tilePixelSize is pixels per tile on screen; tileSize is metres per tile. With 256 and 300,
     * 150 m becomes 128 px.
     */
    public static int tilePixelSize = 256;
    private static float tileSize = 300;
    /**
     * The list index equals the tile index from the map's tile list. A copy-on-write list lets
     * toPixel read it off the FX thread while prepare refills it.
     */
    private static final List<ImageView> tileImages = new CopyOnWriteArrayList<>();

    public static float getTileSize() {
        return tileSize;
    }

    public static void setTileSize(float aTileSize) {
        tileSize = aTileSize;
    }

    /**
     * Vergisst alles Gezeichnete, z.B. wenn ein neues Minimap-Fenster geladen wird.
     */
    public static void reset() {
        // This only clears the bookkeeping. Nodes stay in the panel unless the caller removes them
        // first, as prepare does.
        drawnNodes.clear();
        markerCache.clear();
        labelGroups.clear();
        lineCache.clear();
        tileImages.clear();
        rotationAngle = 0;
    }

    /**
     * Lädt die Kacheln der aktuellen Karte und zeichnet sie in das Panel.
     */
    public static void prepare() {
        final MapInfo karte = GamePaths.getCurrentMap();
        final String ordner = GamePaths.getInstance().getMapFolder();
        final List<ImageView> kacheln = new ArrayList<>();
        // The smallest x becomes the left column and the largest y the top row. For tiles (0,0),
        // (1,0) and (0,1), tile (1,0) lands at pixel (256, 256).
        int minX = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        for (int[] p : karte.getTilePositions()) {
            minX = Math.min(minX, p[0]);
            maxY = Math.max(maxY, p[1]);
        }
        for (int i = 0; i < karte.getTileFiles().size(); i++) {
            String pfad = AppPaths.resolve("res\\" + ordner + "\\" + karte.getTileFiles().get(i) + ".roadmap.png");
            // Images are scaled to a square of tilePixelSize without keeping the ratio. Background
            // loading lets the image fill in after it has been placed.
            ImageView kachel = new ImageView(new Image(new File(pfad).toURI().toString(), tilePixelSize, tilePixelSize, false, true));
            // Die y-Achse der Karte zeigt nach Norden, die des Panels nach unten
            kachel.setX((karte.getTilePositions().get(i)[0] - minX) * tilePixelSize);
            kachel.setY((maxY - karte.getTilePositions().get(i)[1]) * tilePixelSize);
            kacheln.add(kachel);
        }
        Platform.runLater(() -> {
            // The old nodes and the rotation are removed before reset clears the lists. Reversing
            // the order would leave the old nodes in the panel with nothing tracking them.
            panel.getChildren().removeAll(drawnNodes);
            panel.getTransforms().clear();
            reset();
            tileImages.addAll(kacheln);
            // Inserting at index 0 keeps the tiles beneath everything else drawn in the panel.
            panel.getChildren().addAll(0, kacheln);
            drawnNodes.addAll(kacheln);
        });
    }

    /**
     * Zeichnet die Map des offenen Minimap-Fensters neu.
     */
    public static void redraw() {
        if (MinimapController.getInstance() != null) {
            MinimapController.getInstance().generateMap();
        }
    }

    /**
     * Zeichnet die Haltestellen ein.
     *
     * @param alle      true: alle Haltestellen, sonst eine je Name
     * @param touchMode true: größere Schrift für die Bedienung per Touchscreen
     */
    public static void drawStops(final boolean alle, final boolean touchMode) {
        final List<Stop> haltestellen = GamePaths.getCurrentMap().getStops();
        Platform.runLater(() -> {
            removeStopLabels();
            if (MinimapController.getInstance() != null && MinimapController.getInstance().getInfoPanel() != null) {
                MinimapController.getInstance().getInfoPanel().setVisible(false);
            }
            List<Stop> gezeichnet = new ArrayList<>();
            for (Stop s : haltestellen) {
                boolean doppelt = false;
                // In the per-name mode, a stop matching an already drawn name is skipped. A stop
                // whose tile is not drawn does not count as drawn, so a later stop with the same
                // name can still appear.
                if (!alle) {
                    for (Stop g : gezeichnet) {
                        if (StopNameMatcher.areSameStop(g.getName(), s.getName())) {
                            doppelt = true;
                            break;
                        }
                    }
                }
                if (!doppelt && addStopLabel(s, touchMode ? 20 : 12) != null) {
                    gezeichnet.add(s);
                }
            }
        });
    }

    /**
     * Zeichnet die Haltestellen der Fahrt, verbunden durch eine Linie, und zeigt die nächste
     * Haltestelle im Infofeld an.
     */
    public static void startNavigation() {
        final Trip fahrt = GamePaths.getTrip();
        final List<Stop> haltestellen = GamePaths.getCurrentMap().getStops();
        // The flag is set on the calling thread, before the drawing itself runs.
        navigationActive = true;
        Platform.runLater(() -> {
            removeStopLabels();
            Polyline route = new Polyline();
            route.setStroke(Color.web(DisplaySettings.getRouteColorHex()));
            route.setStrokeWidth(4);
            // Route points follow the trip's stop order and use the first matching stop for each
            // name. Names with no match, or whose tile is not drawn, are skipped, so the line
            // joins their neighbours directly.
            for (String name : fahrt.getStops()) {
                for (Stop s : haltestellen) {
                    if (StopNameMatcher.areSameStop(name, s.getName())) {
                        Point2D punkt = toPixel(s.getTile(), s.getX(), s.getY());
                        if (punkt != null) {
                            route.getPoints().addAll(punkt.getX(), punkt.getY());
                            addStopLabel(s, 14);
                        }
                        break;
                    }
                }
            }
            // Die Linie liegt unter den Haltestellen, aber über den Kacheln
            panel.getChildren().add(tileImages.size(), route);
            drawnNodes.add(route);
            lineCache.add(route);
            // Unlike drawStops, this assumes the minimap window and its info panel exist.
            Label info = MinimapController.getInstance().getInfoPanel();
            info.setText(UiTexts.getStopLabel() + fahrt.getNextStop());
            info.setVisible(true);
        });
    }

    /**
     * Scrollt zur Haltestelle. Wirft eine Exception, solange ihre Kachel nicht gezeichnet ist.
     */
    public static void scrollToStop(Stop haltestelle) {
        final Point2D punkt = toPixel(haltestelle.getTile(), haltestelle.getX(), haltestelle.getY());
        if (punkt == null) {
            throw new IllegalStateException("Kachel " + haltestelle.getTile() + " ist nicht gezeichnet");
        }
        Platform.runLater(() -> scrollTo(punkt.getX(), punkt.getY()));
    }

    /**
     * Setzt die Position eines Busses (und legt ihn an, wenn er fehlt); der eigene Bus wird
     * gedreht, bei Auto-Scroll angefahren und dreht bei aktiver Rotation die Map.
     */
    public static void updateBus(final double x, final double y, final int kachel, final String name, final boolean eigenerBus, final String id, final boolean autoScroll, final boolean eigenesLogo) {
        Platform.runLater(() -> {
            // Updates for a tile that is not drawn yet, or that arrive before the panel is set,
            // are dropped.
            ImageView tile = getTileImage(kachel);
            if (tile == null || panel == null) {
                return;
            }
            HBox bus = findBus(id);
            if (bus == null) {
                bus = addBus(name, tile, id, x, y, eigenerBus, autoScroll, eigenesLogo);
            }
            Point2D punkt = toPixel(kachel, x, y);
            // Subtracting 16 centres the 32-pixel icon on the point.
            bus.setLayoutX(punkt.getX() - 16);
            bus.setLayoutY(punkt.getY() - 16);
            if (!eigenerBus) {
                return;
            }
            float rotation = MapPosition.getRotation();
            getImageLabel(bus).getTransforms().setAll(new Rotate(rotation, 16, 16));
            if (DisplaySettings.isRotationEnabled()) {
                // Die Map dreht sich um den eigenen Bus, die Beschriftungen drehen sich zurück;
                // das Bild des eigenen Busses zeigt so nach oben
                panel.getTransforms().setAll(new Rotate(-rotation, punkt.getX(), punkt.getY()));
                // Labels are only re-rotated when the angle changes. New labels take rotationAngle
                // when they are created in addBus and addStopLabel.
                if (rotation != rotationAngle) {
                    rotationAngle = rotation;
                    for (Set<Label> labels : labelGroups.values()) {
                        for (Label l : labels) {
                            l.getTransforms().setAll(new Rotate(rotation, 0, 0));
                        }
                    }
                    for (Node n : getMarkerNodes().values()) {
                        n.getTransforms().setAll(new Rotate(rotation, 0, 0));
                    }
                }
            } else {
                // With rotation off, labels created from now on are drawn unrotated.
                rotationAngle = 0;
            }
            if (autoScroll) {
                scrollTo(punkt.getX(), punkt.getY());
            }
        });
    }

    /**
     * Legt einen Bus an (auf dem FX-Thread aufzurufen). Die Namen anderer Spieler kommen in die
     * Fahrten von TouchHandler; ihre Fahrt zeigt der Tooltip des Namens.
     */
    public static HBox addBus(final String name, ImageView tile, String id, double x, double y, boolean eigenerBus, boolean autoScroll, boolean eigenesLogo) {
        Label bild = new Label();
        Navigator.getInstance().setIcon(bild, eigenerBus && !eigenesLogo ? "logo32" : "AOD32", 32, 32);
        bild.setPrefSize(32, 32);
        Label nameLabel = new Label(name);
        nameLabel.setFont(Font.font("System", FontWeight.BOLD, 12));
        nameLabel.setStyle("-fx-effect: dropshadow(three-pass-box, rgba(255, 255, 255, 1), 10, 0.28, 0, 0);");
        if (!eigenerBus) {
            synchronized (TouchHandler.tripsLock) {
                // putIfAbsent keeps a trip that is already known when the same name is added
                // again.
                TouchHandler.getTrips().putIfAbsent(name, "");
            }
            final Tooltip tooltip = new Tooltip();
            // The text is read each time the tooltip shows, so it reflects the latest fetched
            // trip.
            tooltip.setOnShowing(e -> {
                synchronized (TouchHandler.tripsLock) {
                    tooltip.setText(TouchHandler.getTrips().get(name));
                }
            });
            nameLabel.setTooltip(tooltip);
        }
        if (DisplaySettings.isRotationEnabled() && rotationAngle != 0) {
            nameLabel.getTransforms().setAll(new Rotate(rotationAngle, 0, 0));
        }
        HBox bus = new HBox(bild, nameLabel);
        bus.setId(id);
        // This is the same mapping as toPixel, minus 16 to centre the icon.
        bus.setLayoutX(tile.getX() + x * tilePixelSize / tileSize - 16);
        bus.setLayoutY(tile.getY() + tilePixelSize - y * tilePixelSize / tileSize - 16);
        panel.getChildren().add(bus);
        drawnNodes.add(bus);
        markerCache.put(id, bus);
        return bus;
    }

    public static HBox findBus(String id) {
        return markerCache.get(id);
    }

    public static void removeBus(String id) {
        drawnNodes.remove(markerCache.remove(id));
    }

    public static Label getImageLabel(HBox bus) {
        // The child order is fixed by addBus: image label first, name label second.
        return (Label) bus.getChildren().get(0);
    }

    public static Label getNameLabel(HBox bus) {
        return (Label) bus.getChildren().get(1);
    }

    public static Map<String, HBox> getBusNodes() {
        return markerCache;
    }

    /**
     * @return Die Namens-Labels der Busse nach Geräte-ID; sie drehen sich mit der Map zurück
     */
    public static Map<String, Node> getMarkerNodes() {
        // A new map is built on each call from the current cache contents.
        Map<String, Node> namen = new HashMap<>();
        markerCache.forEach((id, bus) -> namen.put(id, getNameLabel(bus)));
        return namen;
    }

    /**
     * @return Das Bild der Kachel mit dem Index, oder null, wenn sie nicht gezeichnet ist
     */
    public static ImageView getTileImage(int kachel) {
        try {
            // A negative index, such as the unknown tile -1, also returns null.
            return tileImages.get(kachel);
        } catch (IndexOutOfBoundsException ex) {
            return null;
        }
    }

    public static Pane getMapPane() {
        return panel;
    }

    /**
     * Rechnet einen Punkt (Meter in der Kachel, y nach Norden) in Pixel des Panels um.
     */
    private static Point2D toPixel(int kachel, double x, double y) {
        ImageView tile = getTileImage(kachel);
        if (tile == null) {
            return null;
        }
        // For a tile at (256, 0), the point x=150 m, y=75 m gives (256+128, 0+256-64), which is
        // (384, 192).
        return new Point2D(tile.getX() + x * tilePixelSize / tileSize, tile.getY() + tilePixelSize - y * tilePixelSize / tileSize);
    }

    private static Label addStopLabel(Stop s, int schriftgroesse) {
        Point2D punkt = toPixel(s.getTile(), s.getX(), s.getY());
        if (punkt == null) {
            return null;
        }
        Label l = new Label(s.getName());
        l.setFont(Font.font("System", FontWeight.BOLD, schriftgroesse));
        l.setTextFill(Color.BLACK);
        l.setStyle("-fx-effect: dropshadow(three-pass-box, rgba(255, 255, 255, 1), 10, 0.28, 0, 0);");
        l.setLayoutX(punkt.getX());
        l.setLayoutY(punkt.getY());
        if (DisplaySettings.isRotationEnabled() && rotationAngle != 0) {
            l.getTransforms().setAll(new Rotate(rotationAngle, 0, 0));
        }
        panel.getChildren().add(l);
        drawnNodes.add(l);
        // Labels are grouped by exact name, not by areSameStop.
        labelGroups.computeIfAbsent(s.getName(), k -> new HashSet<>()).add(l);
        return l;
    }

    private static void removeStopLabels() {
        for (Set<Label> labels : labelGroups.values()) {
            panel.getChildren().removeAll(labels);
            drawnNodes.removeAll(labels);
        }
        labelGroups.clear();
        panel.getChildren().removeAll(lineCache);
        drawnNodes.removeAll(lineCache);
        lineCache.clear();
    }

    /**
     * Scrollt so, dass der Punkt des Panels in der Mitte der Ansicht liegt. Die ScrollPane scrollt
     * über die ungedrehte Größe des Panels; der Punkt liegt bei gedrehter Map woanders.
     */
    private static void scrollTo(double x, double y) {
        // localToParent applies the panel's rotation, so scrolling targets the point where it
        // actually appears.
        Point2D p = panel.localToParent(x, y);
        Bounds inhalt = panel.getLayoutBounds();
        Bounds ansicht = scrollPane.getViewportBounds();
        // The value is the centred offset divided by the scrollable range and clamped to 0..1.
        // With a panel 1024 wide, a viewport 400 wide and the point at 512, the result is
        // (512-200)/624 = 0.5.
        scrollPane.setHvalue(Math.max(0, Math.min(1, (p.getX() - inhalt.getMinX() - ansicht.getWidth() / 2) / (inhalt.getWidth() - ansicht.getWidth()))));
        scrollPane.setVvalue(Math.max(0, Math.min(1, (p.getY() - inhalt.getMinY() - ansicht.getHeight() / 2) / (inhalt.getHeight() - ansicht.getHeight()))));
    }
}
