/*
 * Static front end of the anti-addiction SDK that holds no state of its own. Every method except
 * getVersion forwards its arguments to the object from RequestHelper.getInstane() and returns that
 * result unchanged. init hands over the context, app key and listener. MainActivity forwards its
 * onPause and onResume here, and the game reaches registration, login, payment limits and the
 * dialogs through the other methods.
 */
package com.zenratra.antiaddiction;

import android.app.Activity;
import android.content.Context;

import com.zenratra.antiaddiction.d.RequestHelper;

/**
 * 防沉迷接口
 */
public class YFAntiaddiction {
    public static void init(Context ctx, String appKey, Listener listener){
        RequestHelper.getInstane().init(ctx, appKey, listener);
    }

    public static String getUserId(){
        return RequestHelper.getInstane().getUserId();
    }

    public static void getAge(String appKey, GetAgeCallback listener){
        RequestHelper.getInstane().getAge(appKey, listener);
    }

    /**
     * The int is passed through as is; no range check is made here.
     */
    public static void setIsPlayAge(int is_play_age){
        RequestHelper.getInstane().setIsPlayAge(is_play_age);
    }

    public static void switchTestMode(boolean is_test){
        RequestHelper.getInstane().switchTestMode(is_test);
    }
    public static void register(String name, String id_number){
        // register forwards to the helper's reg with the name and ID number in the same order.
        RequestHelper.getInstane().reg(name, id_number);
    }

    public static boolean isRegistered(){
        return RequestHelper.getInstane().isReg();
    }

    public static void login(String user_id){
        RequestHelper.getInstane().login(user_id);
    }
    public static void loginOut(){
        RequestHelper.getInstane().loginOut();
    }
    public boolean isAble(){
        return RequestHelper.getInstane().isAble();
    }
    public static void checkAbled(){
        RequestHelper.getInstane().checkAbled();
    }

    public static void pay(int order_amount){
        RequestHelper.getInstane().pay(order_amount);
    }
    public static int maxAmount(){
        return RequestHelper.getInstane().maxAmount();
    }
    public static int signleAmount(){
        return RequestHelper.getInstane().signleAmount();
    }
    public static int leftAmount(){return RequestHelper.getInstane().leftAmount();}
    public static int maxTime(){
        return RequestHelper.getInstane().maxTime();
    }
    public static int leftTime(){return RequestHelper.getInstane().leftTime();}
    public static int getUserType(){
        return RequestHelper.getInstane().userType();
    }
    public static int getLastTimeUserType(){
        return RequestHelper.getInstane().getLastTimeUserType();
    }
    public static boolean canPay(int amount){
        return RequestHelper.getInstane().canPay(amount);
    }

    public static void exitApp(){
        RequestHelper.getInstane().exit();
    }
    /**
     * Called from MainActivity.onResume after the superclass call; onPause below is used the same
     * way.
     */
    public static void onResume(){
        RequestHelper.getInstane().onResume();
    }
    public static void onPause(){
        RequestHelper.getInstane().onPause();
    }

    public static void showRealNameDialog(Activity activity){
        RequestHelper.getInstane().showRealNameDialog(activity);
    }

    public static void showPrivacy(Activity activity){
        RequestHelper.getInstane().showPrivacy(activity);
    }

    public static boolean isDisplayedPrivacyDialog(){
        return RequestHelper.getInstane().isDisplayedPrivacyDialog();
    }

    public static void setRealNameDialogAutoShow(boolean enable){
        RequestHelper.getInstane().setRealNameDialogAutoShow(enable);
    }

    public static String getVersion(){
        // The version is a constant here, not read from the helper.
        return "2.3.9";
    }
}
