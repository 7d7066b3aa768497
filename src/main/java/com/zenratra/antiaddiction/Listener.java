/*
 * Answers of the anti-addiction SDK to the app: login results and status, the enabled check,
 * the age group, the privacy dialog and exit.
 */
package com.zenratra.antiaddiction;

public interface Listener {
    void loginSuccess(String userId);
    void loginError(String msg, int errorCode);
    void loginStatus(int loginStatusCode);
    void loginOut();
    void checkSuccess(boolean isAble);
    void checkError(String msg);
    void notAgeGroup();
    void privacyDialogClose();
    void privacyDialogShoweRsult(boolean result);
    void privacyDialogAgree();
    void privacyDialogDisagree();
    void privacyDialogShowError(String msg, int errorCode);
    void exit();
}
