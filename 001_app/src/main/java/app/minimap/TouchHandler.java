package app.minimap;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Die Fahrten der anderen Spieler (Name -> Fahrt, leer solange unbekannt), die TripFetcher holt.
 */
public class TouchHandler {

    /**
     * Every access to trips must hold this lock, because the map is a plain HashMap read by
     * tooltips and written elsewhere.
     */
    public static final Object tripsLock = new Object();
    public static final AtomicBoolean refreshRequested = new AtomicBoolean(false);
    private static final Map<String, String> trips = new HashMap<>();

    public static Map<String, String> getTrips() {
        return trips;
    }
}
