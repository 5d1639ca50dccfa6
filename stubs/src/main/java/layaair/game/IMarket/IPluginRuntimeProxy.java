// Stand-in for the game engine's runtime proxy interface: what the engine stand-in asks of its host.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
    String getCacheDir();
}
