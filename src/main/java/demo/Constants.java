package demo;

/**
 * The app's settings and the flags that the remote config sets (MyApplication.parseDiffJson) and
 * the ad code reads. url1 is the config server: the stand-in under stubs/server on this machine.
 */
public class Constants {
	public static final String LogTag = "demo";
	public static String url1 = "http://127.0.0.1:8765/config.json";
	public static final String APPID = "YOUR_APP_ID";

	public static boolean Adblock = false;
	public static boolean Insert = false;
	public static boolean Examine = false;
	public static boolean tail = false;
	public static boolean InsertClose = false;
}
