/*
 * Stand-in for the MSA device-identifier SDK's result listener (the SDK is not served by any
 * registry). The stand-in MdidSdkHelper always answers onSupport(null).
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
