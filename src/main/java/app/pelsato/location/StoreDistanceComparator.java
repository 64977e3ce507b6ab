package app.pelsato.location;

import android.location.Location;

import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.Comparator;

/**
 * Orders stores: domestic (1) before non-domestic (0), then by straight-line distance from the
 * reference point, nearest first.
 */
public class StoreDistanceComparator implements Comparator {
    public Coordinate location;

    // Reference point used when measuring distances
    public static final Coordinate DEFAULT_LOCATION =
            new Coordinate();

    static {
        DEFAULT_LOCATION.latitude = 25.038141;
        DEFAULT_LOCATION.longitude = 121.550246;
    }

    /**
     * The field is null at construction, so location always becomes a separate Coordinate with the
     * default coordinates. Reassigning location later moves the reference point without touching
     * DEFAULT_LOCATION.
     */
    public StoreDistanceComparator() {
        double latitude = DEFAULT_LOCATION.latitude;
        double longitude = DEFAULT_LOCATION.longitude;
        if (this.location == null) {
            this.location = new Coordinate();
        }
        this.location.latitude = latitude;
        this.location.longitude = longitude;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        LocationListDataList leftLocation = (LocationListDataList) lhs;
        LocationListDataList rightLocation = (LocationListDataList) rhs;

        // Left location is domestic but right location is not
        if (leftLocation.getDomestic() == 1 && rightLocation.getDomestic() == 0)
            return -1;

        // Right location is domestic but left location is not
        if (leftLocation.getDomestic() == 0 && rightLocation.getDomestic() == 1) {
            return 1;
        }

        // Locations without a distance result sort first
        float[] leftResults = distanceTo(leftLocation);
        float[] rightResults = distanceTo(rightLocation);

        if (isEmptyResult(leftResults) && isEmptyResult(rightResults))
            return 0;

        if (isEmptyResult(leftResults) && !isEmptyResult(rightResults))
            return -1;

        if (!isEmptyResult(leftResults) && isEmptyResult(rightResults))
            return 1;


        // Element 0 from Location.distanceBetween is the distance in meters.
        return Float.compare(leftResults[0], rightResults[0]);
    }

    /**
     * The latitude and longitude strings are parsed as doubles; a missing or non-numeric value
     * yields an empty result. Elements 1 and 2 of the results
     * hold bearings and are not used here.
     */
    public final float[] distanceTo(LocationListDataList other) {
        Double locationLatitude;
        Double locationLongitude;
        try {
            locationLatitude = Double.parseDouble(other.getLatitude());
            locationLongitude = Double.parseDouble(other.getLongitude());
        } catch (NumberFormatException | NullPointerException e) {
            return new float[0];
        }

        Double mylatitude = this.location.latitude;
        Double mylongitude = this.location.longitude;

        float[] results = new float[3];
        Location.distanceBetween(locationLatitude, locationLongitude, mylatitude, mylongitude, results);

        return results;
    }

    public final boolean isEmptyResult(float[] results) {
        return results.length == 0;
    }

    public static class Coordinate {
        public double latitude;
        public double longitude;
    }
}
