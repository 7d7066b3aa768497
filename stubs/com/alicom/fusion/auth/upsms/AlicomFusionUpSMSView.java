/*
 * Stand-in for the Alibaba Cloud fusion-auth SDK's upstream-SMS page model (the SDK is not served
 * by any registry). The app never calls into it, and the stand-in SDK never shows an SMS page, so
 * it is empty.
 */
package com.alicom.fusion.auth.upsms;

public class AlicomFusionUpSMSView {
}
