/*
 * Implements a media3 Subtitle on top of a CueParser tree. The constructor collects every event
 * timestamp from the parser into a sorted array, which backs the event-time methods and the
 * next-event search. getCues asks the parser for the images and text builders active at a time and
 * applies the region styles. It then decodes Base64 images into bitmap cues, strips CueSpan
 * ranges, normalizes whitespace in text cues and sets each cue's position from its CueStyle.
 */
package app.subtitle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import com.google.common.base.Preconditions;

import app.support.helpers.Constants;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.Subtitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class CueSubtitle implements Subtitle {
    public final Map regions;
    public final HashMap<String, CueStyle> styles;
    public final HashMap<String, String> encodedImages;
    public final CueParser cueParser;
    public final long[] eventTimes;

	public CueSubtitle(CueParser cueParser, HashMap regions,
						HashMap<String, CueStyle> styles, HashMap<String, String> encodedImages) {
		this.cueParser = cueParser;
		this.styles = styles;
		this.encodedImages = encodedImages;
		// This is a read-only view, so later changes to the caller's map still show through.
		this.regions = Collections.unmodifiableMap(regions);

		cueParser.getClass();
		// TreeSet sorts ascending and drops duplicates, so eventTimes is strictly increasing, as
		// the binary search needs. For example, 0, 500, 500 and 1000 become [0, 500, 1000].
		TreeSet<Long> times = new TreeSet();
		cueParser.collectEventTimes(times, false);
		long[] timesArray = new long[times.size()];
		Iterator<Long> iterator = times.iterator();
		for (int index = 0; index < timesArray.length; index++) {
			timesArray[index] = ((Long) iterator.next()).longValue();
		}
		this.eventTimes = timesArray;
	}

	@Override
	public final List<Cue> getCues(long timeUs) {
		CueParser cueParser = this.cueParser;
		cueParser.getClass();
		ArrayList<Pair<String, String>> images = new ArrayList();
		// Each pair holds a style key in first and an image key in second.
		cueParser.collectImages(timeUs, cueParser.regionId, images);
		// TreeMap orders text cues by key, so their output order is the same on every call.
		TreeMap<String, Cue.Builder> texts = new TreeMap<>();
		cueParser.collectTexts(timeUs, false, cueParser.regionId, texts);
		String regionId = cueParser.regionId;
		cueParser.applyStyles(timeUs, this.regions, this.styles, regionId, texts);
		ArrayList cues = new ArrayList();
		for (Pair<String, String> pair : images) {
			String bitmapStr = (String) this.encodedImages.get(pair.second);
			// Images with no encoded data are skipped silently.
			if (bitmapStr != null) {
				byte[] bitmapData = Base64.decode(bitmapStr, 0);
				Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
                // A missing style for the key throws NullPointerException.
                CueStyle style = Preconditions.checkNotNull((CueStyle) this.styles.get(pair.first));
				float position = style.position;
				float line = style.line;
				int lineAnchor = style.lineAnchor;
				float width = style.width;
				float height = style.height;
				int verticalType = style.verticalType;
				// Line type 0 is Cue.LINE_TYPE_FRACTION and position anchor 0 is
				// Cue.ANCHOR_TYPE_START, so line and position are fractions of the viewport.
				cues.add(new Cue.Builder().setBitmap(bitmap).setLine(line, 0).setLineAnchor(lineAnchor).setPosition(position).setPositionAnchor(0).setSize(width).setBitmapHeight(height).setVerticalType(verticalType).build());
			}
		}
		for (Map.Entry<String, Cue.Builder> entry : texts.entrySet()) {
			CueStyle style = Preconditions.checkNotNull((CueStyle) this.styles.get(entry.getKey()));
			Cue.Builder styledString = (Cue.Builder) entry.getValue();

            SpannableStringBuilder cueText = (SpannableStringBuilder) Preconditions.checkNotNull(styledString.getText());
			// The text of every CueSpan is removed before whitespace is normalized.
			CueSpan[] spans = (CueSpan[]) cueText.getSpans(0, cueText.length(), CueSpan.class);
			for (CueSpan cueSpan : spans) {
				cueText.replace(cueText.getSpanStart(cueSpan), cueText.getSpanEnd(cueSpan), "");
			}

			// Collapse runs of spaces, then trim spaces and line breaks around the text and its lines.
			for (int index = 0; index < cueText.length(); index++) {
				// Deletes the extra spaces from the start of a run and keeps its last space. For
				// example, in "a   b" at index 1, end is 4 and extraSpaces is 2, so delete(1, 3)
				// leaves "a b".
				if (cueText.charAt(index) == ' ') {
					int next = index + 1;
					int end = next;
					while (end < cueText.length() && cueText.charAt(end) == ' ') {
						end++;
					}
					int extraSpaces = end - next;
					if (extraSpaces > 0) {
						cueText.delete(index, index + extraSpaces);
					}
				}
			}

			if (cueText.length() > 0 && cueText.charAt(0) == ' ') {
				cueText.delete(0, 1);
			}

			// Drops one space after each newline. This is enough because runs are already
			// collapsed to a single space.
			for (int index = 0; index < cueText.length() - 1; index++) {
				if (cueText.charAt(index) == '\n') {
					int next = index + 1;
					if (cueText.charAt(next) == ' ') {
						cueText.delete(next, index + 2);
					}
				}
			}

			if (cueText.length() > 0 && cueText.charAt(cueText.length() - 1) == ' ') {
				cueText.delete(cueText.length() - 1, cueText.length());
			}

			// Removes a single space before each newline.
			for (int index = 0; index < cueText.length() - 1; index++) {
				if (cueText.charAt(index) == ' ') {
					int next = index + 1;
					if (cueText.charAt(next) == '\n') {
						cueText.delete(index, next);
					}
				}
			}

			// Only one trailing newline is removed.
			if (cueText.length() > 0 && cueText.charAt(cueText.length() - 1) == '\n') {
				cueText.delete(cueText.length() - 1, cueText.length());
			}

			// Positioning is applied after cleanup and overrides any values the builder already
			// held.
			styledString.setLine(style.line, style.lineType);
			styledString.setLineAnchor(style.lineAnchor);
			styledString.setPosition(style.position);
			styledString.setSize(style.width);
			styledString.setTextSize(style.textSize, style.textSizeType);
			styledString.setVerticalType(style.verticalType);
			cues.add(styledString.build());
		}
		return cues;
	}

	@Override
	public final long getEventTime(int index) {
		return this.eventTimes[index];
	}

	@Override
	public final int getEventTimeCount() {
		return this.eventTimes.length;
	}

	@Override
	public final int getNextEventTimeIndex(long timeUs) {
		long[] times = this.eventTimes;
		// A result equal to the array length means no event time is left, which the code reports
		// as -1.
		int index = Constants.binarySearchCeil(times, timeUs, false);
		if (index < times.length) {
			return index;
		}
		return -1;
	}
}
