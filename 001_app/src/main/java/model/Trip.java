package model;

import java.util.List;

/**
 * the trip the player drives: line, next stop and the names of all stops of the trip
 */
public class Trip {

    private final String line;
    private final String nextStop;
    private final List<String> stops;

    public Trip(String line, String nextStop, List<String> stops) {
        this.line = line;
        this.nextStop = nextStop;
        // The list is kept as passed in, so later changes to it show up in toString.
        this.stops = stops;
    }

    public String getLine() {
        return line;
    }

    public String getNextStop() {
        return nextStop;
    }

    public List<String> getStops() {
        return stops;
    }

    /**
     * The text sent to the server and shown to other players, e.g. "5 > Rathaus: Hauptbahnhof - Rathaus - Schloss"; it
     * changes with the next stop, so GameLogMonitor redraws the route and its next stop.
     */
    @Override
    public String toString() {
        // Line "7", next stop "Rathaus" and stops [Hauptbahnhof, Rathaus] give "7 > Rathaus:
        // Hauptbahnhof - Rathaus"; a null stops list makes String.join throw.
        return line + " > " + nextStop + ": " + String.join(" - ", stops);
    }
}
