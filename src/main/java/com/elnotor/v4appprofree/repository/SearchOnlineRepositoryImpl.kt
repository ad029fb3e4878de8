package com.elnotor.v4appprofree.repository

import search.SearchService

class SearchOnlineRepositoryImpl(
    private val api: SearchService
) {

    // Lấy gợi ý
    suspend fun getSuggestion(query: String, lang: String): List<String> {
        // Any failure, such as a non-list response or one with fewer than two elements, returns an
        // empty list instead of throwing.
        return try {
            val response = api.search(query, "firefox", lang)

            // response[1] là Object, không phải List
            val wrapper = (response as List<*>)[1]

            // Ép kiểu sang List<String>; nếu null sẽ ném ngoại lệ
            wrapper as List<String>
        } catch (e: Exception) {
            e.printStackTrace()
            mutableListOf()
        }
    }
}
