package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {

    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static Activity mMainActivity = null;
    public static MainActivity mainActivity = null;
    public static int InserVal = 0;
    public static void hideSplash() {
        m_Handler .post( new Runnable() {
            @Override
            public void run() {

                MainActivity.mSplashDialog.dismissSplash();

            }
        });
    }

    public static void setFontColor(final String color) {
        m_Handler .post( new Runnable() {
            @Override
            public void run() {

                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));

            }
        });
    }

    public static void setTips(final JSONArray tips) {
        m_Handler .post( new Runnable() {
            @Override
            public void run() {
                try {
                    String[] tipStrings = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        tipStrings[i] = tips.getString(i);

                    }
                    MainActivity.mSplashDialog.setTips(tipStrings);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String color) {
        m_Handler .post( new Runnable() {
            @Override
            public void run() {

                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));

            }
        });
    }

    public static void loading(final double percent) {
        m_Handler .post( new Runnable() {
            @Override
            public void run() {

                MainActivity.mSplashDialog.setPercent((int) percent);

            }
        });
    }

    public static void showTextInfo(final boolean show) {
        m_Handler .post( new Runnable() {
            @Override
            public void run() {

                MainActivity.mSplashDialog.showTextInfo(show);

            }
        });
    }

    public static void Dealagree(){
        Log.d("demo","已同意隐私协议: ");
    }
   public static void onExited(){
       Log.d("demo","退出游戏: ");
       m_Handler .post( new Runnable() {
           @Override
           public void run() {
               mainActivity.onExited();

           }
       });

   }
    public static void openVibrateShort(){
        m_Handler .post( new Runnable() {
            @Override
            public void run() {
                mainActivity.openVibrateShort();
            }
        });
    }
    public static void openVibrateLong(){
        m_Handler .post( new Runnable() {
            @Override
            public void run() {
                mainActivity.openVibrateLong();
            }
        });

    }
    public static void Exitgame(){
        Log.d("demo","退出游戏: ");
        m_Handler .post( new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        });

    }
    public static void showBanner(){
        Log.d("JSBridge","bammer开启");
        m_Handler .post( new Runnable() {
            @Override
            public void run() {
                mainActivity.requestBannerNativeAd();

            }
        });
    }
    public static void hideBanner(){
        Log.d("JSBridge","banner关闭");
        m_Handler .post( new Runnable() {
            @Override
            public void run() {
                mainActivity.hideBannerNativeAd();
            }
        });
    }
    //播放视频
    public static void showVide(){
        Log.d("JSBridge","播放视频");
        m_Handler .post( new Runnable() {
            @Override
            public void run() {
                mainActivity.showVideoAd();
            }
        });
    }
    public static void showNativeInBox(final double left,final double top,final double width,final double height){

        Log.d("JSBridge","显示原生"+left+top+width+height);

        m_Handler .post( new Runnable() {
            @Override
            public void run() {
                mainActivity.showNativeAd(left, top, width, height,false);
                hideBanner();
            }
        });
    }
    public static void showNative2InBox(){
        m_Handler .post( new Runnable() {
            @Override
            public void run() {
                mainActivity.showNativeAd2();
            }
        });
    }
    public static void hideNativeAd(){
        m_Handler .post( new Runnable() {
            @Override
            public void run() {
                mainActivity.hideNativeAd();
            }
        });
    }
    //加载插屏
    public static void LoadInsertAd(){
        m_Handler .post( new Runnable() {
            @Override
            public void run() {
                mainActivity.requestInsertNativeAd();
                mainActivity.requestInsertNativeAd2();
            }
        });
    }
    //显示插屏，两个插屏交替展示
    public static void showInsertAd(){
        Log.d("JSBridge","显示插屏");

        JSBridge.m_Handler .post( new Runnable() {
            @Override
            public void run() {
                Handler handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        Log.d(Constants.LogTag,"显示"+InserVal);
                        if(InserVal==0){
                            mainActivity.showInsertNativeAd();
                            InserVal=1;
                        }else{
                            mainActivity.showInsertNativeAd2();
                            InserVal=0;
                        }

                        return false;
                    }
                } );
                handler.sendEmptyMessageDelayed(0, 700);

            }
        });

    }
}
