/*
 * Abstract cue-tree node with a regionId. One method gathers event times into a sorted set. The
 * others take a time and a region id from above and fill output lists or maps of Cue.Builder keyed
 * by string.
 */
package app.subtitle;

import android.util.Pair;

import androidx.media3.common.text.Cue;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** Media3's package-private TtmlNode: the parsed cue tree that CueSubtitle queries. */
public abstract class CueParser {
    public String regionId;

    public abstract void collectEventTimes(TreeSet<Long> out, boolean descendantsOnly);

    public abstract void collectImages(long timeUs, String inheritedRegion, List<Pair<String, String>> out);

    public abstract void collectTexts(long timeUs, boolean descendsPNode, String inheritedRegion, Map<String, Cue.Builder> out);

    public abstract void applyStyles(long timeUs, Map globalStyles, Map<String, CueStyle> regions, String inheritedRegion, Map<String, Cue.Builder> outputs);
}
