/*
 * Stand-in for the MSA device-identifier SDK's id supplier (the SDK is not served by any
 * registry). Only the OAID getter the app reads is present; the stand-in SDK never hands one out.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
