/*
 * Stand-in for the Alibaba Cloud fusion-auth SDK's half-way verification result (the SDK is not
 * served by any registry). The app only logs it, so it carries nothing; the stand-in SDK never
 * creates one.
 */
package com.alicom.fusion.auth;

public class HalfWayVerifyResult {
}
