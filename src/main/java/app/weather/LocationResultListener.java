/*
 * A single-method callback for the failure path of a location request.
 */
package app.weather;

/**
 * Told when no usable location fix came: timed out, null, or a failed task.
 */
public interface LocationResultListener {
    void onLocationUnavailable();
}
