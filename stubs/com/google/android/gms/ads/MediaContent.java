// Stand-in for the Google Mobile Ads SDK interface MediaContent: a native ad's media. No ad
// here has any, so nothing implements it.
package com.google.android.gms.ads;

/**
 * Declares no methods, unlike the SDK interface, which has getAspectRatio() and hasVideoContent().
 */
public interface MediaContent {
}
