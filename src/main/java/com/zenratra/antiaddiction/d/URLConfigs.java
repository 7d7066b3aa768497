/*
 * Holds the server base address and builds the request URL for each anti-addiction action. HOST is
 * the release host unless the system property "antiaddiction.host" names another.
 */
package com.zenratra.antiaddiction.d;

/**
 *  网络请求相关链接及配置文件
 */
public class URLConfigs{

    private static final String HOST_RELEASE = "https://anti.yifants.cn/v2/";
    private static final String HOST_DEBUG   = "http://192.168.10.5:41555/v2/";

    public static final String HOST = System.getProperty("antiaddiction.host", HOST_RELEASE);

    protected static String getSignVersion(){
        return  "1.0";
    }

    protected static int getAdultCode(){
        return  0;
    }

    public enum Action{
        GETAGE("age"),
        REGISTER("register"),
        LOGIN("login"),
        HEART("heart"),
        PAY("pay"),
        ACTIVE("active"),
        SWITCH("switch");

        Action(String name){
            this.name = name;
        }
        private final String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Appends the action name to HOST, e.g. Action.PAY gives HOST followed by "pay". HOST already
     * ends in a slash, so none is added.
     */
    protected static String getUrlAction(Action action){
        return  HOST + action.getName();
    }

}
