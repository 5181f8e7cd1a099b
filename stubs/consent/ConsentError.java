// Stand-in for the UMP consent SDK's form error (consent.ConsentError here): no consent server; never produced.
package consent;

/**
 * Carries no error code or message, unlike UMP's FormError.
 */
public class ConsentError {
}
