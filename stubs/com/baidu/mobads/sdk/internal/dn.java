// Stand-in for the Baidu ad SDK's internal class dn (name as the app references it): not the vendor's code; written from this app's calls.
package com.baidu.mobads.sdk.internal;

public class dn {
}
