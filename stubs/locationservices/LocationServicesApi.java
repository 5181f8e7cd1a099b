// Stand-in for Google Play services location's LocationServices API key: no Play services app here; only the
// id field the app reads.
package locationservices;

public final class LocationServicesApi {
    public static int apiId;
}
