/*
 * Reads the device's last known location when constructed and keeps its latitude, longitude and
 * accuracy for the getters. requestLocation asks LocationManager for the GPS provider's last fix
 * first. It falls back to the network provider only when GPS is off or had no fix. It never
 * registers for updates, so the values stay as first read unless requestLocation is called again.
 */
package mediation.ads;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.sydedex.core.CoreUtil;
import com.zero.common.utils.AdLogUtil;

/**
 * <pre>
 *     @desc : gps positioning utility class
 * </pre>
 */
public class GpsTracker {

    public Location location;
    public double latitude;
    public double longitude;
    public LocationManager locationManager;
    /**
     * Accuracy in meters, cut to an int (12.7 becomes 12). It stays 0 when no fix was found.
     */
    public int accuracy;

    public GpsTracker() {
        accuracy = 0;
        requestLocation();
    }

    public int getAccuracy() {
        return accuracy;
    }

    public final void updateLocation(Location location) {
        if (null != location) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
            this.accuracy = (int) location.getAccuracy();
        }
    }

    public double getLatitude() {
        return latitude;
    }


    public final void requestLocation() {
        try {
            // Without a context nothing is read, and latitude, longitude and accuracy stay at
            // zero.
            if (CoreUtil.getContext() != null) {
                locationManager = (LocationManager) CoreUtil.getContext().getSystemService(Context.LOCATION_SERVICE);
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (!isGPSEnabled && !isNetworkEnabled) {
                    return;
                } else {
                    if (isGPSEnabled) {
                        if (locationManager != null) {
                            AdLogUtil.Log().d("GPSTracker", "Positioning through the GPS");
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        }
                    }
                    if (isNetworkEnabled) {
                        // The network fix is read only when the GPS read left no location.
                        if (location == null) {
                            AdLogUtil.Log().d("GPSTracker", "Positioning through the network");
                            if (locationManager != null) {
                                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any throwable, such as a missing location permission, is logged. The method then
            // continues with whatever location is already set.
            AdLogUtil.Log().e("GPSTracker", "Error : Location Impossible to connect to LocationManager");
        }
        if (null != location) {
            updateLocation(location);
        }

    }

    public double getLongitude() {
        return longitude;

    }

}
