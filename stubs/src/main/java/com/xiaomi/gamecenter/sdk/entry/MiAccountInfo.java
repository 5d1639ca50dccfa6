// Stand-in for the game-center SDK's signed-in account; the stand-in never signs anyone in.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    public String getUid() {
        return null;
    }

    public String getSessionId() {
        return null;
    }
}
