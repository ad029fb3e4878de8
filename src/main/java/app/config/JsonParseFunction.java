package app.config;

import app.util4.AppUtils;
import app.support.b0_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Lua function that parses its argument's string form as a JSON object; malformed or non-object
 * JSON throws an unchecked RuntimeException.
 */
public final class JsonParseFunction extends OneArgFunction {

    @Override
    public final b0_2 call(b0_2 luaValue) {
        JSONObject jsonObject;
        String inputJson = luaValue.toString();
        try {
            jsonObject = new JSONObject(inputJson);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return AppUtils.jsonObjectToValue(jsonObject);
    }
}
