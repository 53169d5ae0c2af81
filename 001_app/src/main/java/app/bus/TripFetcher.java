/*
 * Runs as an endless background thread. Every 100 ms it fills in missing trip texts in
 * TouchHandler's shared map, then carries out a pending map refresh. The map is accessed only
 * while holding TouchHandler.tripsLock, and each service call also holds the monitor of the
 * navigation object.
 */
package app.bus;

import model.GamePaths;

import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.minimap.TouchHandler;
import webservices.SpielerDetailsDto;

/**
 * fetches the trip of each player from the service
 *
 */
public class TripFetcher extends Thread {

    @Override
    public void run() {
        while(true) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
            }
            synchronized(TouchHandler.tripsLock) {
                if(TouchHandler.getTrips().size() > 0) {
                    for(Iterator it = TouchHandler.getTrips().entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry pair = (Map.Entry)it.next();
                        // Only entries whose value is still empty are looked up. The lookup runs
                        // while holding tripsLock, so other code that takes that lock waits until
                        // it finishes.
                        if(pair.getValue().toString().isEmpty()) {
                            String username = pair.getKey().toString();
                            try {
                                SpielerDetailsDto spielerDetailsDto;
                                synchronized(NavigationSession.getInstance().getNavigationOne()) {
                                    spielerDetailsDto = NavigationSession.getInstance().getNavigationOne().getSpielerDetails(NavigationSession.getInstance().loadDeviceId(), username);
                                }
                                pair.setValue(spielerDetailsDto.getTrip());
                            } catch (Exception ex) {
                                Logger.getLogger(TripFetcher.class.getName()).log(Level.SEVERE, null, ex);
                                // A non-empty error text is stored, so a failed entry is not tried
                                // again on later passes.
                                pair.setValue("No database connection!");
                            }
                        }
                    }
                }
            }
            if(TouchHandler.refreshRequested.get() == true) {
                // The flag is cleared before refresh runs, so a request raised during the refresh
                // is handled on the next pass.
                TouchHandler.refreshRequested.set(false);
                MapUpdater.refresh();
            }
        }
    }
}
