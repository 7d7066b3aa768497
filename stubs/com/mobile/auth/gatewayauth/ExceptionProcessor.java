/*
 * Stand-in for the number-auth gateway SDK's exception reporter (the SDK is not served by any
 * registry). processException prints the stack trace to standard error and never throws, so the
 * caller's fallback return value is used.
 */
package com.mobile.auth.gatewayauth;

public class ExceptionProcessor {
    public static void processException(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
