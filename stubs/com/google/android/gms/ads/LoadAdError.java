// Stand-in for the Google Mobile Ads SDK's load error: every load ends in one (no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
