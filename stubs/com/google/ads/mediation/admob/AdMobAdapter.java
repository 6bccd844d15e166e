// Stand-in for Google Mobile Ads' AdMob mediation adapter: only its class keys network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
