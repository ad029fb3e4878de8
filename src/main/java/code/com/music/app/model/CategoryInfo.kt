package code.com.music.app.model

/** One library tab and whether it is shown (stored as a JSON list in the preferences). */
data class CategoryInfo(val category: String, var visible: Boolean)
