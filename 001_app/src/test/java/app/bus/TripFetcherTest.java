/*
 * Checks that TripFetcher fills in empty entries in TouchHandler's trip map. While the server
 * runs, a player's entry gets the trip another device sent. After the server stops, a new player's
 * entry gets the error text No database connection!. The test holds TouchHandler.tripsLock for
 * every access to that map.
 */
package app.bus;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import app.minimap.TouchHandler;
import server.StandInServer;
import testhilfe.Fx;
import webservices.NavigationOne;

class TripFetcherTest {

    @Test
    void fahrtEinesAnderenSpielersAuchOhneServer() throws IOException {
        Fx.leererProgrammordner();
        Fx.start();
        Fx.server();
        // ein anderer Spieler fährt auf einem anderen Gerät
        NavigationOne server = NavigationSession.getInstance().getNavigationOne();
        // Another device first reports Fahrer2's position on Testdorf and then the trip, so the
        // server has a trip stored under that name.
        server.neuePosition("geraet-2", "Fahrer2", "Testdorf", (short) 0, 10, 20);
        server.tripAktualisieren("geraet-2", "Testdorf", "5: Bahnhof - Markt");

        neuerSpieler("Fahrer2");
        // The fetcher runs while the test polls the map for up to 5 s.
        new TripFetcher().start();
        Fx.warte(() -> "5: Bahnhof - Markt".equals(fahrt("Fahrer2")), 5000, "Fahrt von Fahrer2");

        // With the server stopped, only the new entry Fahrer3 is checked, and it gets the error
        // text in place of a trip.
        StandInServer.stop();
        neuerSpieler("Fahrer3");
        Fx.warte(() -> "No database connection!".equals(fahrt("Fahrer3")), 5000, "Fehlertext als Fahrt");
    }

    /** Registers the player as MapRenderer does: trip not yet known. */
    private static void neuerSpieler(String name) {
        synchronized (TouchHandler.tripsLock) {
            // An empty string marks a player whose trip is not yet known.
            TouchHandler.getTrips().put(name, "");
        }
    }

    private static String fahrt(String name) {
        synchronized (TouchHandler.tripsLock) {
            return TouchHandler.getTrips().get(name);
        }
    }
}
