// Stand-in for the GDT ad SDK's AdData: not the vendor's code; written from this app's calls.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
