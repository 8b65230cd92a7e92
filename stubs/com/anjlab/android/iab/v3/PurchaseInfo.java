// Stand-in for the billing library's purchase details; the stand-in never reports a purchase.
package com.anjlab.android.iab.v3;

public class PurchaseInfo {
}
