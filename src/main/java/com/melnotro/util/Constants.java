/*
 * Holds two mutable static strings naming the server endpoints for match data and home.
 */
package com.melnotro.util;

public class Constants {
    public static  String MATCH_URL = "http://cricket-app.example/json/jparse.php";
    public static String HOME_URL = "http://cricket-app.example/sms";
}
