// Stand-in for the mobile ads client's listener: no ad event ever reaches it.
package com.google.android.gms.ads;

public abstract class AdListener {
}
