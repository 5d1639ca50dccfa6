// Stand-in for the ad mediation SDK's error report: the code and message the app logs.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;
}
