package lua;

import android.content.Context;

import app.config.JsonParseFunction;

import com.elnotor.v4appprofree.R;
import com.rensator.lib.LuaCallback;

import config.ServerConfig;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.JsePlatform;

/**
 * The Lua globals the online search runs its source script in: created once by initialize() and
 * reused by every search, next page and link lookup. searchLog keeps the last timing line.
 */
public final class LuaEngine {

    public static Globals globals;
    public static String searchLog = "";

    private LuaEngine() {
    }

    /** Loads the source script (res/raw/search_source.lua) into fresh globals. */
    public static synchronized void initialize() {
        Context context = LuaCallback.context;
        Globals newGlobals = JsePlatform.standardGlobals();
        newGlobals.set("parseJson", new JsonParseFunction());
        newGlobals.set("LuaCallback", CoerceJavaToLua.coerce(LuaCallback.class));
        newGlobals.set("SOURCE_URL", LuaValue.valueOf(ServerConfig.route("https://www.youtube.com/").replaceAll("/+$", "")));
        try (InputStreamReader reader = new InputStreamReader(
                context.getResources().openRawResource(R.raw.search_source), StandardCharsets.UTF_8)) {
            newGlobals.load(reader, "search_source").call();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        globals = newGlobals;
    }
}
