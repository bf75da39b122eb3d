/*
 * Reads a one-time position from the last known location, with GPS first and the network provider
 * as fallback, and keeps latitude, longitude and whole-metre accuracy in fields. The constructor
 * does the read, so the values are fixed at construction unless requestLocation is called again.
 * No location updates are requested.
 */
package mediation.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.sydedex.core.CoreUtil;

public class LocationTracker {

    public LocationManager locationManager;
    public Location lastLocation;
    /**
     * Stays 0.0, as does longitude, until a location is found.
     */
    public double latitude;
    public double longitude;
    public int accuracy = 0;

    public LocationTracker() {
        requestLocation();
    }

    public int getAccuracy() {
        return accuracy;
    }

    /**
     * A null location leaves the stored values unchanged. The accuracy is truncated, so 12.7 m
     * becomes 12.
     */
    public final void updateLocation(Location location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            accuracy = (int) location.getAccuracy();
        }
    }

    @SuppressLint("MissingPermission")
    public final void requestLocation() {
        try {
            if (CoreUtil.getContext() != null) {
                locationManager = (LocationManager) CoreUtil.getContext().getSystemService(Context.LOCATION_SERVICE);

                // getting GPS status
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // getting network status
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                // Returning here inside the try skips the final update, so the stored values stay
                // as they were.
                if (!isGPSEnabled && !isNetworkEnabled) {
                    // no provider is enabled
                    return;
                } else {
                    if (isGPSEnabled) {
                        if (locationManager != null) {
                            Logs.logger.d("Positioning through the GPS");
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        }
                    }
                    // fall back to the network provider
                    if (isNetworkEnabled) {
                        // The network is asked only when GPS gave no location or is disabled.
                        if (lastLocation == null) {
                            Logs.logger.d("Positioning through the network");
                            if (locationManager != null) {
                                lastLocation = locationManager
                                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logs.logger.d("Location Impossible to connect to LocationManager");
        }
        if (lastLocation != null) {
            updateLocation(lastLocation);
        }
    }

    public double getLatitude() {
        return latitude;
    }


    public double getLongitude() {
        return longitude;
    }

}
