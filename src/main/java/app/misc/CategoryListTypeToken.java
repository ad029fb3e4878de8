/*
 * Captures List<? extends CategoryInfo> as a reified type, so Gson can read a JSON array into
 * category objects.
 */
package app.misc;

import code.com.music.app.model.CategoryInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CategoryListTypeToken extends TypeToken<List<? extends CategoryInfo>> {
	public CategoryListTypeToken() {
	}
}
