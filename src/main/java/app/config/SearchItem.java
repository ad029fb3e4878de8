package app.config;

/**
 * One entry of the Lua source's search answer ("items" of the JSON), before it becomes a SongItem.
 */
public final class SearchItem {

    public final String id;
    public final String name;
    public final String imageLink;
    public final String channelId;
    public final String channelName;
    public final int seconds;

    public SearchItem(String id, String name, String imageLink, String channelId, String channelName, int seconds) {
        this.id = id;
        this.name = name;
        this.imageLink = imageLink;
        this.channelId = channelId;
        this.channelName = channelName;
        this.seconds = seconds;
    }
}
