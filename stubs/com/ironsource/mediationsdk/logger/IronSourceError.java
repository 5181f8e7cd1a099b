// Stand-in for the IronSource SDK's IronSourceError: failures report a plain new instance.
package com.ironsource.mediationsdk.logger;

/**
 * Carries no error code or message, unlike the SDK's.
 */
public class IronSourceError {
}
