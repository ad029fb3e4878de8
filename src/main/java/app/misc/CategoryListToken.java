/*
 * Subclassing TypeToken keeps the generic type List<? extends CategoryInfo>, so Gson can
 * deserialize JSON into a typed category list.
 */
package app.misc;

import code.com.music.app.model.CategoryInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CategoryListToken extends TypeToken<List<? extends CategoryInfo>> {
	public CategoryListToken() {
	}
}
