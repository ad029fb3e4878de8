/*
 * Mutable holder for a video's metadata: text fields, its duration and view count, and two
 * URL-like strings. toString lists every field for logging.
 */
package app.config;

import app.dispatch.StringFormatter;

public final class VideoDetail {

    public String title;
    public String uploaderName;
    public String description;
    public long duration;
    public long viewCount;
    public String thumbnailVideoUrl;
    public String storyboardSpec;

    @Override
    public final String toString() {
        return StringFormatter.build(new StringBuilder("VideoDetail{title='")
                        .append(this.title)
                        .append("', uploaderName='")
                        .append(this.uploaderName)
                        .append("', description='")
                        .append(this.description)
                        .append("', duration=")
                        .append(this.duration)
                        .append(", viewCount=")
                        .append(this.viewCount)
                        .append(", thumbnailVideoUrl='")
                        .append(this.thumbnailVideoUrl)
                        .append("', storyboardSpec='")
                        , this.storyboardSpec, "'}"
        );
    }
}
