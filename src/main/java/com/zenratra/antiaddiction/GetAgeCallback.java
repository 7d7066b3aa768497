/*
 * Answer of the SDK's age check of an ID number.
 */
package com.zenratra.antiaddiction;

public interface GetAgeCallback {
    void getAgeSucess(int code, String message);
    void getAgeError(String msg);
}
