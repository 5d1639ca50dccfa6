// Stand-in for the game-center SDK's init callback.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> errMsgList, int statusCode);

    void onMiSplashEnd();
}
