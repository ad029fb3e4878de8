/*
 * Lua function of one argument that parses the argument's text form as a JSON object and returns
 * it converted to a Lua table by AppUtils.toLuaTable.
 */
package app.config;

import app.util4.AppUtils;
import org.luaj.vm2.LuaValue;

import org.json.JSONException;
import org.json.JSONObject;
import org.luaj.vm2.lib.OneArgFunction;

public final class JsonParseFunction extends OneArgFunction {

    @Override
    public final LuaValue call(LuaValue luaValue) {
        JSONObject jsonObject;
        String inputJson = luaValue.toString();
        try {
            jsonObject = new JSONObject(inputJson);
        } catch (JSONException e) {
            // Text that is not a valid JSON object, a JSON array for example, ends here as an
            // unchecked RuntimeException wrapping the JSONException.
            throw new RuntimeException(e);
        }
        return AppUtils.toLuaTable(jsonObject);
    }
}
