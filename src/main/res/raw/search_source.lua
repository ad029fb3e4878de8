-- Online search source. Runs in LuaEngine.globals; SOURCE_URL is the source's address and
-- LuaCallback the app's bridge class.
-- Each answer goes back to the app through LuaCallback.returnJsonStringResultYT:
-- type 2 for a page of results, type 1 for the stream links of one item.
local app = LuaCallback
local url = luajava.bindClass("java.net.URLEncoder")

function search(query)
  local body = app:sendGetRequest("search", SOURCE_URL .. "/lua/search?q=" .. url:encode(query, "UTF-8"), "{}")
  app:returnJsonStringResultYT(2, "", "", body, "", "", "")
  return #body
end

function getNextPage(keyword, continuation)
  local body = app:sendPostRequest("next", "", SOURCE_URL .. "/lua/next", continuation, "{}")
  app:returnJsonStringResultYT(2, "", "", body, "", "", "")
  return #body
end

function getAgainAllLinksIgnoreCache(videoId)
  local body = app:sendGetRequest("links", SOURCE_URL .. "/lua/links?id=" .. url:encode(videoId, "UTF-8"), "{}")
  app:returnJsonStringResultYT(1, "", "", body, "", "", "")
  return #body
end
