// Stand-in for the game engine's bridge into the game's JavaScript. There is no JS engine here: it
// logs each script it is given, under the tag ConchJNI.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
