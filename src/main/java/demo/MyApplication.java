package demo;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyApplication extends Application {

    private SharedPreferences mSharedPreferences;
    private static final String PRIVACY_FILE = "privacy_file";
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    private long leaveAppTime = 0L;
    @Override
    public void onCreate() {
        super.onCreate();
        MiCommplatform.setNeedCheckPayment(false);
        final MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_APP_ID"); // 替换为实际的App ID
        appInfo.setAppKey("YOUR_APP_KEY"); // 替换为实际的App Key

        // 初始化MiCommplatform
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> errMsgList, int statusCode) {
                Log.i("Demo","初始成功");
            }

            @Override
            public void onMiSplashEnd() {
            }
        });
        AppFrontBackHelper helper=new AppFrontBackHelper();
        helper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {

                if(mainActivity!=null) {
                    mainActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                }
            }

            @Override
            public void onBack() {
                Log.d(Constants.LogTag,"切换222222: ");
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sendGet();

                } catch (IOException e) {
                    Log.d(Constants.LogTag,"报错了"+ e);
                    e.printStackTrace();
                }
            }
        }).start();

    }
    public  static MainActivity mainActivity;

    public static String sendGet() throws UnsupportedEncodingException, IOException {
        String line;
        StringBuilder SB = new StringBuilder();
        URL realUrl = new URL(Constants.url1);
        // 打开和URL之间的连接
        URLConnection connection = realUrl.openConnection();
//设置连接超时和读取超时
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(15000);
// 设置通用的请求属性
        connection.setRequestProperty("TOKEN", Constants.APPID);
// 建立实际的连接
        connection.connect();
// 获取所有响应头字段
        Map<String, List<String>> map = connection.getHeaderFields();
// 遍历所有的响应头字段
        for (String key : map.keySet()) {
            System.out.println(key + "--->" + map.get(key));
        }

        BufferedReader bufr = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
        try {
            while ((line = bufr.readLine()) != null) {
                SB.append(line);
            }
        } finally {
            bufr.close();
        }

        String result = SB.toString();
        parseDiffJson(result);
        return result;
    }
    public long getLeaveAppTime() {
        return leaveAppTime;
    }
    public static void parseDiffJson(String jsData) {
        try {
            JSONObject jsonObj = new JSONObject(jsData);

            int status = jsonObj.getInt("status");
            Log.e(Constants.LogTag,status+"1111");
            if (status==666){
                Constants.Adblock=true;
            }
            JSONObject data_jsonObj = jsonObj.getJSONObject("data");
            if(!data_jsonObj.isNull("callBack")){
                JSONObject callBack = data_jsonObj.getJSONObject("callBack");
                if(!callBack.isNull("Insert")) {
                    if (callBack.getInt("Insert") == 1||Constants.Adblock) {
                        Constants.Insert = true;
                    }
                }
                if(!callBack.isNull("Examine")){
                    if (callBack.getInt("Examine") == 1) {
                        Log.e(Constants.LogTag,"审核模式");
                        Constants.Examine = true;
                        return;
                    }
                    if(!callBack.isNull("tail")){
                        if (callBack.getInt("tail") == 1&&Constants.Adblock) {
                            Constants.tail = true;
                            m_Handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mainActivity.showNativeAd(0, 0, 1, 1.3,true);
                                }
                            });

                        }
                    }
                    if(!callBack.isNull("InsertClose")){
                        if (callBack.getInt("InsertClose") == 1&&Constants.Adblock) {
                            Constants.InsertClose = true;
                        }
                    }


                }
                else{
                    Constants.Examine = true;
                }
            }
        }catch (Exception e){
            Log.e(Constants.LogTag,"报错");
            e.printStackTrace();
        }

    }

}
