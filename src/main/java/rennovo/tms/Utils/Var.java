/*
 * Holds app-wide constants: folder paths under external storage, plus key strings that appear
 * meant for shared preferences. It also holds one static preferences handle and one editor, which
 * every class in the app sees.
 */
package rennovo.tms.Utils;

import android.content.SharedPreferences;
import android.os.Environment;

public class Var {
    /**
     * These paths are built once, when the class is first loaded, from the external storage
     * directory at that moment.
     */
    public static final String IMG_FOLDER = Environment.getExternalStorageDirectory()+ "/DCIM";
    public static final String APK_FOLDER = Environment.getExternalStorageDirectory()+ "/Download";
    /**
     * The PDF folder and the APK folder resolve to the same Download directory.
     */
    public static final String PDF_FOLDER = Environment.getExternalStorageDirectory()+ "/Download";
    /**
     * The leading dot in the subfolder name hides it from most file listings on Unix-like systems.
     */
    public static final String ImgSnt = IMG_FOLDER+ "/.sent";
    public  static final  String  VEHICLE_TYPE="vehicle_type";
    public static final String METER = "meter";
    public static final String KM = "km";
    public static final String FIRSTTIME = "firsttime";
    public static final String ENDTIME = "endtime";
    public static final String SVLAT = "svlat";
    public static final String SVLNG = "svlng";
    public static final String LOGINTYPE = "logintype";
    public static final String DATA3 = "data3";
    public static final String DATA4 = "data4";


    //share preferences....
    public static final String  USERID="userid";
    /**
     * Unlike the lowercase key strings around it, this value is upper case, so it must be passed
     * exactly as written wherever it is used.
     */
    public static final String PERF="PREF";
    /**
     * Both fields start as null, so a caller that reads or writes through them first has to assign
     * them, or it gets a NullPointerException.
     */
    public static SharedPreferences share = null;
    public static SharedPreferences.Editor editor = null;

    //server time....
    public static final String  SERVERTIME="servertime";
    //login
    public static final String MOBILENUMBER = "mobilenumber";
    public static final String USERNAME = "username";
    public static final String PROFILEIMGURL = "profileimgurl";
    public static final String USERLAT = "userlat";
    public static final String USERLNG = "userlng";
    public static final String SLOTLAT = "slotlat";
    public static final String SLOTLNG = "slotlng";
    public static final String CITYNAME = "cityname";
    public static final String CITYID = "cityid";
    public static final String LOTNAME = "lotname";
    public static final String LOTADDRESS = "lotaddress";
    public static final String SLOTPRICE = "slotprice";
    public static final String EST_TIME = "est_time";
    public static final String SLOTIMGURL = "slotimgurl";
    public static final String APITOKEN = "apitoken";
    public static final String APIKEY = "apikey";
    public static final String LOGIN = "login";
}
